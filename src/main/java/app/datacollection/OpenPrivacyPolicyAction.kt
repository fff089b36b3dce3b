/*
 * A no-argument action that, on each call, builds an intent for the legal content screen showing
 * the privacy policy and starts it from the onboarding activity.
 */
package app.datacollection

import app.setup.LegalDocument
import com.galvemex.sennheiser.tvclear.ui.onboarding.datacollection.OnboardingDataCollectionActivity
import com.galvemex.sennheiser.tvclear.ui.onboarding.datacollection.legalcontent.LegalContentActivity

class OpenPrivacyPolicyAction(
    val activity: OnboardingDataCollectionActivity,
) : () -> Unit {

    override fun invoke() {
        LegalContentActivity.Launcher.createIntent(
            activity,
            LegalDocument.PrivacyPolicy,
        ).let { activity.startActivity(it) }
    }
}
