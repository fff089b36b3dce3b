/*
 * Link callback that starts QualaTiaInfoActivity from the given fragment, building the intent from
 * the fragment's context, which must be attached.
 */
package qualatia

import android.content.Intent
import app.display.items.IconLinkDisplayItem
import com.galvemex.sennheiser.tvclear.ui.qualatia.info.QualaTiaInfoActivity

class InfoClickDelegate(private val fragment: QualaTiaFragment) : IconLinkDisplayItem.LinkClickCallback {
    override fun onClick() {
        fragment.startActivity(Intent(fragment.requireContext(), QualaTiaInfoActivity::class.java))
    }
}
