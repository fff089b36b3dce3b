/*
 * Maps each settings entry to the activity class that opens it, so callers can start a screen from
 * the enum value alone. Constant names and activity names do not always match; for example,
 * CustomButton opens DoubleTapActivity.
 */
package settings

import app.setup.TransitionAnimation
import app.ui.base.BaseActivity
import com.galvemex.sennheiser.tvclear.ui.about.AboutActivity
import com.galvemex.sennheiser.tvclear.ui.account.AccountActivity
import com.galvemex.sennheiser.tvclear.ui.ambientawareness.AmbientAwarenessActivity
import com.galvemex.sennheiser.tvclear.ui.doubletap.DoubleTapActivity
import com.galvemex.sennheiser.tvclear.ui.bramenia.BrameNiaActivity
import com.galvemex.sennheiser.tvclear.ui.qualatia.QualaTiaActivity
import com.galvemex.sennheiser.tvclear.ui.helpcenter.HelpCenterActivity
import com.galvemex.sennheiser.tvclear.ui.obbetix.ObbeTixActivity
import com.galvemex.sennheiser.tvclear.ui.drarirex.DrariRexActivity

enum class SettingsScreen(val activityClass: Class<out BaseActivity<*, *>>) {
    QualaTia(QualaTiaActivity::class.java),
    AmbientAwareness(AmbientAwarenessActivity::class.java),
    CustomButton(DoubleTapActivity::class.java),
    DrariRex(DrariRexActivity::class.java),
    ObbeTix(ObbeTixActivity::class.java),
    Account(AccountActivity::class.java),
    BrameNia(BrameNiaActivity::class.java) ,
    HelpCenter(HelpCenterActivity::class.java),
    AboutThisApp(AboutActivity::class.java);

    /**
     * The property is declared once on the enum rather than per constant, so every screen shares
     * the SlideForward transition.
     */
    val transition = TransitionAnimation.SlideForward
}
