/*
 * An OkHttp interceptor that reads a stored auth token from the settings preferences on every
 * request. If the token is present, it adds it as an Authorization Bearer header; otherwise the
 * request is passed on unchanged.
 */
package app.net.interceptors

import android.text.TextUtils
import app.ui.review.SettingsPrefs
import okhttp3.Interceptor
import okhttp3.Response

class AuthTokenInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val authToken = SettingsPrefs.prefs.getString("com.sennheiser.tvclear.prefs.AUTH_TOKEN", null)

        return if (!TextUtils.isEmpty(authToken)) {
            val original = chain.request()
            // header() replaces any Authorization header the request already had.
            val request = original.newBuilder()
                .apply { header("Authorization", "Bearer $authToken") }
                .build()

            chain.proceed(request)
        } else {
            chain.proceed(chain.request())
        }
    }
}
