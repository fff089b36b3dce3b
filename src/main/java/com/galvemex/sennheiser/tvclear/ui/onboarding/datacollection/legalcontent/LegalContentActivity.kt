/*
 * Displays a legal document in a WebView. Launcher puts a LegalDocument into the intent, and
 * onCreate reads it back. onCreate then hands the document type and the app_locale string to a
 * LegalContentLoader, whose output reaches the screen through viewModel.mutableContent and a
 * ContentObserver.
 */
package com.galvemex.sennheiser.tvclear.ui.onboarding.datacollection.legalcontent

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import app.ui.navigation.BackButtonClickListener
import app.ui.base.BaseActivity
import com.sennheiser.tvclear.R
import com.galvemex.sennheiser.tvclear.ui.onboarding.datacollection.OnboardingDataCollectionActivity
import app.databinding.WebViewBinding
import app.legal.CustomTabsWebViewClient
import app.legal.LegalContentLoader
import app.legal.LegalContentView
import app.legal.LegalViewModel
import observers.ContentObserver
import app.setup.LegalDocument

class LegalContentActivity : BaseActivity<LegalViewModel, WebViewBinding>(), LegalContentView {

    companion object {
        const val defaultCode = 0
    }

    override val isActivePhoneCall: Boolean
        get() = true

    override val viewModelClass = LegalViewModel::class.java
    override val layoutId = R.layout.activity_legal_content

    override val screenId = 0

    object Launcher {

        /**
         * The document is stored as a Serializable extra under "content_type", the key onCreate
         * reads back.
         */
        @JvmStatic
        fun createIntent(
            context: OnboardingDataCollectionActivity,
            contentType: LegalDocument
        ): Intent {
            return Intent(
                context,
                LegalContentActivity::class.java
            ).putExtra("content_type", contentType)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.setViewModel(this)

        binding.toolbar.setNavigationOnClickListener(
            BackButtonClickListener(
                this,
                2
            )
        )

        val webView = binding.webView
        // getDimension returns pixels, and dividing by the screen density turns that into the
        // unscaled size the WebView setting takes. Example: 42 px at density 3.0 gives 14.
        webView.settings.defaultFixedFontSize =
            (webView.resources.getDimension(R.dimen.text_14) / webView.resources.displayMetrics.density).toInt()
        webView.setBackgroundColor(Color.TRANSPARENT)
        webView.isVerticalScrollBarEnabled = false
        webView.isHorizontalScrollBarEnabled = false
        webView.webViewClient = CustomTabsWebViewClient()

        viewModel.mutableContent.observe(this, ContentObserver(3, this))
        // The cast is not null-safe, so an intent without this extra throws here. Intents built by
        // Launcher always carry it.
        val contentType = intent.getSerializableExtra("content_type") as LegalDocument
        val locale = getString(R.string.app_locale)
        // viewModel.content is replaced with the result of switchLiveData, built from the current
        // content, mutableContent and a new loader for this document and locale.
        viewModel.content = viewModel.switchLiveData(
            viewModel.content, viewModel.mutableContent,
            LegalContentLoader(
                contentType,
                locale
            )
        )
    }
}
