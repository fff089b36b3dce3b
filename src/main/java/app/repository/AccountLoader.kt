/*
 * Picks the cached MSAL account for a B2C policy and requests a token for it. As the getAccounts
 * callback, every outcome of the lookup ends in acquireToken. That call goes silent when an
 * account was matched and interactive otherwise. The silent path continues in SilentAuthCallback,
 * which shares this loader's account field.
 */
package app.repository

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import app.repository.AuthRepository.B2cPolicy
import com.microsoft.identity.client.AcquireTokenParameters
import com.microsoft.identity.client.AcquireTokenSilentParameters
import com.microsoft.identity.client.IAccount
import com.microsoft.identity.client.IMultipleAccountPublicClientApplication
import com.microsoft.identity.client.IPublicClientApplication
import com.microsoft.identity.client.exception.MsalException

internal class AccountLoader(
    private val settings: B2cPolicy,
    private val application: IMultipleAccountPublicClientApplication,
    private val activity: Activity,
    private val state: MutableLiveData<AuthState>
) : IPublicClientApplication.LoadAccountsCallback {
    /**
     * Set on a policy match or by SilentAuthCallback; null sends acquireToken to the interactive
     * prompt.
     */
    var account: IAccount? = null

    override fun onTaskCompleted(result: List<IAccount>) {
        // Pick the cached account that belongs to the configured policy
        for (account in result) {
            // Case-insensitive substring test against the account id; the first matching account
            // wins and later ones are ignored.
            if (account.id.contains(settings.policyName, true)) {
                this.account = account
                acquireToken()
                return
            }
        }
        acquireToken()
    }

    override fun onError(exception: MsalException) {
        // A failed lookup leaves account null, so acquireToken goes straight to the interactive
        // prompt.
        acquireToken()
    }

    fun acquireToken() {
        val scopes = AuthRepository.msalScopes
        val authority = AuthRepository.findAuthority(application, settings)
        val authorityUrl = authority?.getAuthorityURL()?.toString()
        var acquireSilent = true
        // Silent acquisition needs a known account, so a null account switches to the interactive
        // path.
        if (acquireSilent && account == null) {
            acquireSilent = false
        }
        if (acquireSilent) {
            val silentParameters = AcquireTokenSilentParameters.Builder()
                .withScopes(scopes)
                .withCallback(SilentAuthCallback(this, activity, settings, authorityUrl, application, state))
                .forAccount(account)
                .fromAuthority(authorityUrl)
                .build()
            application.acquireTokenSilentAsync(silentParameters)
        } else {
            acquireInteractive(activity, state, application, settings, this, authorityUrl)
        }
    }

    companion object {
        /**
         * Lives on the companion so SilentAuthCallback can start the prompt too. It reads
         * owner.account when called, so a silently found account is preselected.
         */
        fun acquireInteractive(
            activity: Activity,
            state: MutableLiveData<AuthState>,
            application: IMultipleAccountPublicClientApplication,
            settings: B2cPolicy,
            owner: AccountLoader,
            authorityUrl: String?
        ) {
            application.acquireToken(AcquireTokenParameters.Builder()
                .startAuthorizationFromActivity(activity)
                .withScopes(AuthRepository.msalScopes)
                .withPrompt(settings.prompt)
                .withCallback(InteractiveAuthCallback(state))
                .forAccount(owner.account)
                .fromAuthority(authorityUrl)
                .build())
        }
    }
}
