/*
 * Drives the repository's sign-in against a Robolectric activity: signIn returns LiveData, the
 * sign-in page appears as an AlertDialog whose tagged email and name fields the test fills before
 * pressing a button, and the outcome is read from that LiveData, the token preference and the
 * account cache. Dialog and account arrive asynchronously, so the helpers pump the main looper
 * until a value shows up.
 */
package app.repository

import android.app.Activity
import android.app.AlertDialog
import android.os.Looper
import android.util.Base64
import android.widget.EditText
import app.model.Account
import app.ui.review.SettingsPrefs
import network.api.ApiError
import network.api.ApiErrorType
import network.api.WebApiTestSupport
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import com.galvemex.sennheiser.tvclear.StandInApp
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/**
 * Sign-in: the sign-in configuration comes from the stand-in server, the user signs in on
 * the sign-in stand-in's page, and the app stores the ID token and the account parsed out of the
 * access token; logout forgets both, and the sign-in library's account.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class AuthRepositoryTest {
    /**
     * Preference key under which the test expects the ID token to be stored.
     */
    private val tokenKey = "com.sennheiser.tvclear.prefs.AUTH_TOKEN"
    private lateinit var activity: Activity

    @Before
    fun setUp() {
        // Evaluated only for its side effect of initializing the shared test server before any
        // sign-in work starts.
        WebApiTestSupport.server
        // The repository and the preferences are process-wide: each test starts signed out.
        AuthRepository.msalApplication = null
        AuthRepository.cacheStore.deleteAll()
        SettingsPrefs.prefsEditor.clear().commit()
        // setup() takes the activity through create, start and resume so it can host the sign-in
        // dialog.
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @Test
    fun signingInStoresTheIdTokenAndSavesTheAccountOfTheAccessToken() {
        val state = AuthRepository.signIn(activity, AuthRepository.B2cPolicy.SignIn)
        // signIn answers at once with LOADING; the outcome is posted only after the page is
        // answered.
        assertEquals(AuthStateType.LOADING, state.value!!.status)

        enter(waitForSignInPage(), "ann.lee@example.org", "Ann Lee", AlertDialog.BUTTON_POSITIVE)

        assertEquals(AuthStateType.READY, state.value!!.status)
        val idToken = SettingsPrefs.prefs.getString(tokenKey, null)!!
        assertEquals("ann.lee@example.org", claims(idToken).getString("email"))
        val account = savedAccount()
        assertEquals("ann.lee@example.org", account.email)
        assertEquals("Ann", account.givenName)
        assertEquals("Lee", account.familyName)
        assertEquals(claims(idToken).getString("sub"), account.id)
        assertTrue(AuthRepository.session.isUserSignedIn())
        assertEquals(listOf("profile.read", "profile.write"), AuthRepository.msalScopes)
    }

    @Test
    fun aCancelledSignInReportsItAndStoresNothing() {
        val state = AuthRepository.signIn(activity, AuthRepository.B2cPolicy.SignIn)

        enter(waitForSignInPage(), "ann.lee@example.org", "Ann Lee", AlertDialog.BUTTON_NEGATIVE)

        assertEquals(AuthStateType.ERROR, state.value!!.status)
        assertEquals(ApiError(ApiErrorType.SignInCancelled), state.value!!.error)
        assertNull(SettingsPrefs.prefs.getString(tokenKey, null))
        assertFalse(AuthRepository.session.isUserSignedIn())
    }

    @Test
    fun logoutForgetsTheTokenAndTheAccount() {
        AuthRepository.signIn(activity, AuthRepository.B2cPolicy.SignIn)
        // An empty name is enough here; only the email of the next user is checked.
        enter(waitForSignInPage(), "ann.lee@example.org", "", AlertDialog.BUTTON_POSITIVE)
        savedAccount()

        AuthRepository.logout()

        assertNull(SettingsPrefs.prefs.getString(tokenKey, null))
        assertFalse(AuthRepository.session.isUserSignedIn())
        // the next user's sign-in saves that user alone: the sign-in library holds no account of Ann's to store again
        shadowOf(Looper.getMainLooper()).idle()
        AuthRepository.signIn(activity, AuthRepository.B2cPolicy.SignIn)
        enter(waitForSignInPage(), "bo.ng@example.org", "", AlertDialog.BUTTON_POSITIVE)
        assertEquals("bo.ng@example.org", savedAccount().email)
    }

    /**
     * Returns the newest dialog only once it is showing, polling until then.
     */
    private fun waitForSignInPage(): AlertDialog =
        waitFor { ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing } }

    private fun enter(page: AlertDialog, email: String, name: String, button: Int) {
        // The page's fields are found by view tag, not by id, so the tags email and name must stay
        // on those fields.
        page.window!!.decorView.findViewWithTag<EditText>("email").setText(email)
        page.window!!.decorView.findViewWithTag<EditText>("name").setText(name)
        page.getButton(button).performClick()
        // Idling the main looper lets the button's result reach the state before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun savedAccount(): Account {
        var account: Account? = null
        // Observes the account cache forever; the first non-null account posted ends the wait.
        AuthRepository.cacheStore.observeAccount().observeForever { account = it }
        return waitFor { account }
    }

    /**
     * Decodes the JWT payload, the second dot-separated part, from URL-safe Base64 into JSON to
     * read its claims.
     */
    private fun claims(jwt: String) =
        JSONObject(String(Base64.decode(jwt.split(".")[1], Base64.URL_SAFE), Charsets.UTF_8))

    /**
     * Polls up to 500 times with 10 ms sleeps, about five seconds, idling the looper before each
     * check; null means keep waiting.
     */
    private fun <T> waitFor(value: () -> T?): T {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }
}
