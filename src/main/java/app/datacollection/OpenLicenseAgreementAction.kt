/*
 * A no-argument action that, on each call, builds an intent for the legal content screen showing
 * the license agreement and starts it from the given onboarding activity.
 */
package app.datacollection

import app.setup.LegalDocument
import com.galvemex.sennheiser.tvclear.ui.onboarding.datacollection.OnboardingDataCollectionActivity
import com.galvemex.sennheiser.tvclear.ui.onboarding.datacollection.legalcontent.LegalContentActivity

class OpenLicenseAgreementAction(
    val activity: OnboardingDataCollectionActivity,
) : () -> Unit {

    override fun invoke() {
        LegalContentActivity.Launcher.createIntent(
            activity,
            LegalDocument.LicenseAgreement,
        ).let { intent -> activity.startActivity(intent) }
    }
}
