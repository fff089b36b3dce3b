package app.net.interceptors

import android.content.res.Resources
import android.os.Build
import com.sennheiser.tvclear.R
import core.AppProvider
import fh.c0_2
import fh.s
import fh.x
import kh.f_2

class UserAgentInterceptor : s {

    override fun a(chain: f_2): c0_2 {
        // The locale list needs API 24 (N); older releases expose only the single configuration
        // locale.
        val LOCALE_DEFAULT = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Resources.getSystem().getConfiguration().getLocales().get(0)
        else Resources.getSystem().getConfiguration().locale
        val appInfoPart = "com.example.tvclear/1.1.1.117-" + AppProvider.context.getString(R.string.app_locale)
        val osVersion = Build.VERSION.RELEASE
        val locale = LOCALE_DEFAULT.toLanguageTag()
        // Gives e.g. "(Android; SDK 33; 13; en-US)".
        val compatPart = listOf("Android", "SDK ${Build.VERSION.SDK_INT}", osVersion, locale).joinToString("; ", "(", ")")
        val modelPart = "${Build.MANUFACTURER}/${Build.MODEL}"


        // Order is app part, then bracketed part, then manufacturer/model, joined by single
        // spaces.
        val userAgent = appInfoPart + " " + compatPart + " " + modelPart
        // The request's existing User-Agent is appended ("null" when there is none)
        val originalUserAgent = "${chain.e.c.g("User-Agent")}"
        val request = x.a_2(chain.e)
            .apply { b("User-Agent", "$userAgent $originalUserAgent") }
            .a()
        return chain.b(request)
    }
}
