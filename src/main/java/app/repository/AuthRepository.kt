package app.repository

import android.app.Activity
import android.content.Context
import android.util.Base64
import app.db.AccountDataSource
import app.model.Account
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.microsoft.identity.client.IAuthenticationResult
import com.microsoft.identity.client.IMultipleAccountPublicClientApplication
import com.microsoft.identity.client.Prompt
import com.microsoft.identity.client.PublicClientApplication
import com.microsoft.identity.common.internal.authorities.Authority
import com.galvemex.sennheiser.tvclear.room.Database
import app.coroutines.CoroutineLauncher
import network.api.ApiServices
import app.ui.review.SettingsPrefs
import com.galvemex.sennheiser.tvclear.BaseApp
import java.io.File

object AuthRepository {

    /**
     * findAuthority matches each policy name as a substring of the authority URIs, so every name
     * must appear in the MSAL config.
     */
    enum class B2cPolicy(
        val policyName: String,
        val prompt: Prompt
    ) {
        SignIn(
            policyName = "B2C_1A_signup_signin",
            prompt = Prompt.LOGIN
        ),
        SignUp(
            policyName = "B2C_1A_local_signup",
            prompt = Prompt.LOGIN
        ),
        ProfileEdit(
            policyName = "B2C_1A_ProfileEdit",
            prompt = Prompt.WHEN_REQUIRED
        ),
        DeleteUser(
            policyName = "B2C_1A_DeleteUser",
            prompt = Prompt.WHEN_REQUIRED
        ),
        PasswordReset(
            policyName = "B2C_1A_PasswordReset",
            prompt = Prompt.WHEN_REQUIRED
        )
    }

    /**
     * Set once creation succeeds. loadMsalApplication then reuses it instead of building another.
     */
    var msalApplication: IMultipleAccountPublicClientApplication? = null

    /**
     * Filled from the parsed config's scopes. It stays empty until that parse has run.
     */
    var msalScopes: List<String> = emptyList()

    val cacheStore: AccountDataSource =
        Database.getInstance().profileDao()

    // Stores the ID token, then decodes the base64url JWT payload (second segment)
    // of the access token into an [Account].
    fun parseAccountFromResult(result: IAuthenticationResult): Account {
        val accessToken = result.getAccessToken()
        val idToken = result.getAccount().getIdToken()

        val editor = SettingsPrefs.prefsEditor
        // The ID token is saved before decoding, so it stays stored even if decoding the access
        // token throws.
        editor.putString("com.sennheiser.tvclear.prefs.AUTH_TOKEN", idToken)
        editor.apply()

        // A JWT is header.payload.signature, so index 1 is the payload. A token without a dot
        // throws here.
        val decoded = Base64.decode(
            accessToken.split(".")[1],
            Base64.URL_SAFE
        )

        val jsonStr = String(decoded, Charsets.UTF_8)
        return Gson().fromJson(jsonStr, Account::class.java)
    }

    /**
     * Returns null when no authority URI contains the policy name. The first match wins.
     */
    fun findAuthority(
        app: IMultipleAccountPublicClientApplication,
        policy: B2cPolicy
    ): Authority? =
        app.getConfiguration().getAuthorities()
            .firstOrNull { it.getAuthorityUri().toString().contains(policy.policyName) }

    // Creates the MSAL application from the cached msal_config.json,
    // downloading the config first when it is not cached yet.
    fun loadMsalApplication(
        context: Context,
        liveData: MutableLiveData<AuthState>,
        onReady: (IMultipleAccountPublicClientApplication) -> Unit
    ) {
        // With a cached application, onReady runs synchronously and no config is read or
        // downloaded.
        msalApplication?.let {
            onReady(it)
            return
        }

        val success: (File) -> Unit = { configFile ->
            PublicClientApplication.createMultipleAccountPublicClientApplication(
                context,
                configFile,
                MultiAccountCreatedListener(liveData, onReady)
            )
        }

        val file = File(BaseApp.instance.getCacheDir().getAbsolutePath(), "msal_config.json")
        // A cached file skips the network fetch, but its scopes are still parsed on the IO
        // launcher.
        if (file.exists()) {
            CoroutineLauncher.launchIo { EnsureMsalConfigSuspend(file, success) }
        } else {
            ApiServices.msalConfigService.getMsalConfig()
                .enqueue(MsalConfigLoader(file, success, liveData))
        }
    }

    // Returns live data that starts in the loading state; the flow for [endpoint]
    // continues once the MSAL application is ready.
    fun signIn(context: Activity, endpoint: B2cPolicy): MutableLiveData<AuthState> {
        // Observers see LOADING first. Every later state comes from the callbacks.
        val liveData = MutableLiveData(AuthState(AuthStateType.LOADING, null))
        loadMsalApplication(context, liveData, AccountsFetchFunction(endpoint, context, liveData))
        return liveData
    }

    /** The sign-in state that the onboarding's login step reads. */
    val session: AuthRepository
        get() = this

    // Signed in while an account is cached, as BaseApp's registration check has it.
    fun isUserSignedIn(): Boolean = cacheStore.hasAccount()

    // Forgets the signed-in user: the stored ID token, the cached account and the sign-in
    // library's accounts (which the next sign-in would otherwise find and store again).
    fun logout() {
        SettingsPrefs.prefsEditor.remove("com.sennheiser.tvclear.prefs.AUTH_TOKEN").apply()
        cacheStore.deleteAll()
        loadMsalApplication(BaseApp.instance, MutableLiveData()) { it.getAccounts(AccountsRemover(it)) }
    }
}
