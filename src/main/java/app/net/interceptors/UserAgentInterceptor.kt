/*
 * An OkHttp interceptor that sets the User-Agent header on every request. The value is built from
 * an app part, a bracketed device part with SDK level, OS release and locale, and a
 * manufacturer/model part, all joined by spaces.
 */
package app.net.interceptors

import android.content.res.Resources
import android.os.Build
import com.sennheiser.tvclear.R
import com.galvemex.sennheiser.tvclear.BaseApp
import okhttp3.Interceptor
import okhttp3.Response

class UserAgentInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // On API 24 and later, the first locale in the system locale list is used; older versions
        // read the single system locale.
        val LOCALE_DEFAULT = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Resources.getSystem().getConfiguration().getLocales().get(0)
        else Resources.getSystem().getConfiguration().locale
        val appInfoPart = "com.example.tvclear/1.1.1.117-" + BaseApp.instance.getString(R.string.app_locale)
        val osVersion = Build.VERSION.RELEASE
        val locale = LOCALE_DEFAULT.toLanguageTag()
        // For example, SDK 33, release 13 and locale en-US give "(Android; SDK 33; 13; en-US)".
        val compatPart = listOf("Android", "SDK ${Build.VERSION.SDK_INT}", osVersion, locale).joinToString("; ", "(", ")")
        val modelPart = "${Build.MANUFACTURER}/${Build.MODEL}"


        val userAgent = appInfoPart + " " + compatPart + " " + modelPart
        // The request's existing User-Agent is appended (nothing is appended when there is none)
        val originalUserAgent = chain.request().header("User-Agent")
        val request = chain.request().newBuilder()
            .apply { header("User-Agent", if (originalUserAgent == null) userAgent else "$userAgent $originalUserAgent") }
            .build()
        return chain.proceed(request)
    }
}
