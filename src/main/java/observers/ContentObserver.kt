package observers

import androidx.lifecycle.Observer
import app.model.LegalContentLanguage
import com.galvemex.sennheiser.tvclear.ui.onboarding.datacollection.legalcontent.LegalContentActivity

/**
 * Observers of loaded content, one per [kind]: 3, the legal content screen, shows the document's
 * HTML in its web view.
 */
class ContentObserver(private val kind: Int, private val target: Any) : Observer<LegalContentLanguage?> {
    override fun onChanged(value: LegalContentLanguage?) {
        when (kind) {
            3 -> {
                val activity = target as LegalContentActivity
                if (value != null) activity.binding.webView.loadDataWithBaseURL(null, value.content, "text/html", "utf-8", null)
            }
        }
    }
}
