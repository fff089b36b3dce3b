/*
 * Invokes BetaCodeValidateHandler with a LiveData state and a FirebaseRemoteConfig instance twice:
 * once after RemoteConfigStandIn has started, and once after a plain FirebaseApp has replaced it.
 * Each time the state is polled on the main looper until it leaves LOADING.
 */
package app.repository

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import network.api.ApiErrorType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.firebase.RemoteConfigStandIn

/** The remote-config tasks post a ready state after a fetch and an error state when it fails. */
@RunWith(RobolectricTestRunner::class)
class RemoteConfigHandlersTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Firebase keeps app instances process-wide, so each test clears them before setting up
        // its own.
        FirebaseApp.clearInstancesForTest()
    }

    @Test
    fun aFetchedConfigIsReadyAndAFailedFetchIsARemoteConfigError() {
        RemoteConfigStandIn.start(app)
        val ready = MutableLiveData(AuthState(AuthStateType.LOADING, null))
        // The handler is built with the state and then called with the config, so that same state
        // receives the outcome.
        BetaCodeValidateHandler(ready)(FirebaseRemoteConfig.getInstance())
        waitWhileLoading(ready)
        assertEquals(AuthStateType.READY, ready.value!!.status)
        assertNull(ready.value!!.error)

        // Without the stand-in the fetch needs Google's servers, which can't be reached here.
        FirebaseApp.clearInstancesForTest()
        // Only the application id, project id and API key are set on this default app.
        FirebaseApp.initializeApp(
            app,
            FirebaseOptions.Builder().setApplicationId("1:2000:android:2000").setProjectId("p").setApiKey("k").build()
        )
        val failed = MutableLiveData(AuthState(AuthStateType.LOADING, null))
        BetaCodeValidateHandler(failed)(FirebaseRemoteConfig.getInstance())
        waitWhileLoading(failed)
        assertEquals(AuthStateType.ERROR, failed.value!!.status)
        assertEquals(network.api.ApiError(ApiErrorType.RemoteConfig), failed.value!!.error)
    }

    private fun waitWhileLoading(state: MutableLiveData<AuthState>) {
        // Up to sixty seconds; check() throws with timed out once the deadline passes.
        val end = System.currentTimeMillis() + 60_000
        while (state.value!!.status == AuthStateType.LOADING) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }
}
