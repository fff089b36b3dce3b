package about

import android.content.Intent
import android.view.View
import app.setup.TransitionAnimation
import com.galvemex.sennheiser.tvclear.ui.about.AboutActivity
import com.galvemex.sennheiser.tvclear.ui.testcode.BetaCodeActivity

/** A long press on the About screen's version row opens the beta-code screen. */
class VersionLongClickListener(private val activity: AboutActivity) : View.OnLongClickListener {
    override fun onLongClick(view: View?): Boolean {
        activity.startActivityWithTransition(Intent(activity, BetaCodeActivity::class.java), TransitionAnimation.ModalIn)
        return true
    }
}
