/*
 * Runs the same product registration twice against the test server. With no sign-in client, the
 * revoked token's 401 reaches the callback as an Unauthorized error. After a sign-in through the
 * dialog, the token is set back to the revoked one, yet the second call succeeds. The stored token
 * is then the signed-in one again, and the server lists the new registration under the signed-in
 * account.
 */
package app.auth

import android.app.Activity
import android.app.AlertDialog
import android.widget.EditText
import app.repository.AuthRepository
import app.ui.review.SettingsPrefs
import com.galvemex.sennheiser.tvclear.StandInApp
import com.galvemex.sennheiser.tvclear.network.request.ProductRegistrationRequest
import com.galvemex.sennheiser.tvclear.network.response.IdResponse
import com.galvemex.sennheiser.tvclear.waitFor
import network.api.ApiCallback
import network.api.ApiError
import network.api.ApiErrorType
import network.api.ApiServices
import network.api.WebApiTestSupport.server
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog

/**
 * A 401: the profile API refuses an expired token; the app's client then refreshes the token
 * through the sign-in service and sends the request again, or hands the 401 on when nobody can be
 * signed in silently.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class TokenAuthenticatorTest {
    private val tokenKey = "com.sennheiser.tvclear.prefs.AUTH_TOKEN"

    /**
     * Blocks in waitFor until one of the two callbacks sets result, so each call yields either the
     * response or the error.
     */
    private fun register(serial: String): Pair<IdResponse?, ApiError?> {
        var result: Pair<IdResponse?, ApiError?>? = null
        ApiServices.sConsumerService.registerProduct(ProductRegistrationRequest(serialNumber = serial, firmwareVersion = "1.2.0|1.1.0"))
            .enqueue(object : ApiCallback<IdResponse>() {
                override fun onSuccess(value: IdResponse?) { result = value to null }
                override fun onError(error: ApiError?) { result = null to error }
            })
        waitFor { result != null }
        return result!!
    }

    @Test
    fun aRefusedTokenIsRefreshedAndTheRequestSentAgain() {
        // Clearing the sign-in client leaves no way to refresh the token, so the first call has to
        // end in 401.
        AuthRepository.msalApplication = null
        SettingsPrefs.prefsEditor.putString(tokenKey, "t-expired").commit()
        server.revokeToken("t-expired")
        assertEquals(ApiError(ApiErrorType.Unauthorized, null, 401), register("C-401-A").second)

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        AuthRepository.signIn(activity, AuthRepository.B2cPolicy.SignIn)
        var page: AlertDialog? = null
        waitFor { page = ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing }; page != null }
        page!!.window!!.decorView.findViewWithTag<EditText>("email").setText("ann.lee@example.org")
        page!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The sign-in has finished once the stored token differs from the revoked one; that new
        // value is kept as signedIn.
        waitFor { SettingsPrefs.prefs.getString(tokenKey, null) != "t-expired" }
        val signedIn = SettingsPrefs.prefs.getString(tokenKey, null)
        // Writing the revoked token back makes the second registration go through the refresh
        // path, instead of succeeding at once on the fresh token.
        SettingsPrefs.prefsEditor.putString(tokenKey, "t-expired").commit()

        val (id, error) = register("C-401-B")

        assertEquals(null, error)
        assertEquals(signedIn, SettingsPrefs.prefs.getString(tokenKey, null))
        var user: String? = null
        // The account id comes from the cache store's observation, because the server keys
        // registrations by user.
        AuthRepository.cacheStore.observeAccount().observeForever { user = it?.id }
        waitFor { user != null }
        // single() also fails if the server holds no registration, or more than one, for this
        // user.
        assertEquals(id!!.id, server.registrations(user).single()["id"])
    }
}
