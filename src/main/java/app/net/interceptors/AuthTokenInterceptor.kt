package app.net.interceptors

import android.text.TextUtils
import app.ui.review.SettingsPrefs
import fh.c0_2
import fh.s
import fh.x
import kh.f_2

class AuthTokenInterceptor : s {

    override fun a(chain: f_2): c0_2 {
        // Read on every call, so a newly stored token applies to the next request.
        val authToken = SettingsPrefs.prefs.getString("com.sennheiser.tvclear.prefs.AUTH_TOKEN", null)

        // A null or empty token sends the request on without adding an Authorization header.
        return if (!TextUtils.isEmpty(authToken)) {
            val original = chain.e
            val request = x.a_2(original)
                .apply { b("Authorization", "Bearer $authToken") }
                .a()

            chain.b(request)
        } else {
            chain.b(chain.e)
        }
    }
}
