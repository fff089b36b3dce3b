/*
 * Catches every URL the WebView tries to load and opens it in a Custom Tab instead. The tab's
 * toolbar takes the app's primary color, and BaseApp.connector is what launches the tab.
 */
package app.legal

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import com.sennheiser.tvclear.R
import com.galvemex.sennheiser.tvclear.BaseApp

class CustomTabsWebViewClient() : WebViewClient() {

	override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
		val url = request?.url.toString()

		// Set up intent
		val builder = CustomTabsIntent.Builder()
		val toolbarColor = ContextCompat.getColor(BaseApp.instance, R.color.colorPrimary)

		// Set parameters
		builder.setToolbarColor(toolbarColor)
		val customTabsIntent = builder.build()

		// Fire intent
		val conn = BaseApp.connector
		if (conn != null) {
			customTabsIntent.launchUrl(conn, Uri.parse(url))
		}
		// Returning true tells the WebView not to load the URL itself, even when connector is null
		// and nothing opens.
		return true
	}
}
