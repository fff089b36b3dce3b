/*
 * Sends one real request through an OkHttp client in which a second interceptor records what the
 * one under test passed on, and the tests read headers off that record. The token lives in shared
 * preferences, so each test writes or removes it there before calling.
 */
package app.net.interceptors

import android.os.Build
import app.ui.review.SettingsPrefs
import com.galvemex.sennheiser.tvclear.StandInApp
import network.api.WebApiTestSupport
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The interceptors' rules: the stored token goes as a Bearer header only when there is one; every
 * request carries the app's user agent ahead of the one it had.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class InterceptorsTest {
    /**
     * The preference key the tests write the token under; the Bearer assertion holds only if the
     * interceptor reads this same key.
     */
    private val tokenKey = "com.sennheiser.tvclear.prefs.AUTH_TOKEN"

    /** The request as it leaves the interceptor. */
    private fun sent(interceptor: Interceptor, userAgent: String? = null): Request {
        var sent: Request? = null
        val request = Request.Builder().url(WebApiTestSupport.server.url() + "/nothing")
            .apply { if (userAgent != null) header("User-Agent", userAgent) }.build()
        OkHttpClient.Builder().addInterceptor(interceptor)
            .addInterceptor { chain -> sent = chain.request(); chain.proceed(chain.request()) }
            .build().newCall(request).execute().close()
        return sent!!
    }

    @Test
    fun theStoredTokenIsSentAsBearerOnlyWhenThereIsOne() {
        SettingsPrefs.prefsEditor.remove(tokenKey).commit()
        assertNull(sent(AuthTokenInterceptor()).header("Authorization"))
        SettingsPrefs.prefsEditor.putString(tokenKey, "t-1").commit()
        assertEquals("Bearer t-1", sent(AuthTokenInterceptor()).header("Authorization"))
    }

    @Test
    fun theUserAgentLeadsWithTheAppAndKeepsTheOneItHad() {
        val userAgent = sent(UserAgentInterceptor(), "orig/1").header("User-Agent")!!
        // Only the start, the platform part and the tail are pinned; whatever follows the dash
        // after the version is left unchecked.
        assertTrue(userAgent, userAgent.startsWith("com.example.tvclear/1.1.1.117-"))
        assertTrue(userAgent, userAgent.contains(" (Android; SDK ${Build.VERSION.SDK_INT}; "))
        assertTrue(userAgent, userAgent.endsWith(" ${Build.MANUFACTURER}/${Build.MODEL} orig/1"))
    }
}
