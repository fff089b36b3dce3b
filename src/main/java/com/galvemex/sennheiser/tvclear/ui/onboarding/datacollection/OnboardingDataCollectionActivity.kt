/*
 * Shows the data-collection consent screen. The description carries clickable license and privacy
 * links, and a switch feeds the chosen AccessState into the view model. When the screen finishes,
 * the chosen state turns analytics collection on or off and is saved under the DATA_COLLECTION
 * preference. Accepting the license first records viewModel.initialState as the last accepted
 * license version, then takes the same finishing path.
 */
package com.galvemex.sennheiser.tvclear.ui.onboarding.datacollection

import app.analytics.AnalyticsLogger.logEvent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import androidx.core.content.ContextCompat
import com.sennheiser.tvclear.R
import com.galvemex.sennheiser.tvclear.BaseApp
import app.databinding.SwitchSettingsBinding
import app.datacollection.DataCollectionCheckListener
import app.datacollection.DataCollectionView
import app.datacollection.OnboardingDataCollectionViewModel
import app.datacollection.OpenLicenseAgreementAction
import app.datacollection.OpenPrivacyPolicyAction
import app.ui.extensions.setClickableSpan
import onboarding2.BaseConfigureActivity
import onboarding2.OnboardingStep
import app.ui.review.SettingsPrefs
import app.setup.AccessState

class OnboardingDataCollectionActivity :
    BaseConfigureActivity<OnboardingDataCollectionViewModel, SwitchSettingsBinding>(),
    DataCollectionView {

    companion object {
        const val defaultCode = 0
    }

    override val isActivePhoneCall: Boolean
        get() = true

    override val viewModelClass = OnboardingDataCollectionViewModel::class.java
    override val layoutId = R.layout.activity_onboarding_data_collection
    override val screenId = 2

    override fun getFlowType() = OnboardingStep.DataCollection

    override fun saveConsentAndFinish() {
        // The event is logged whatever the stored state turns out to be.
        logEvent(12, null)
        val accessState = viewModel.viewData.dataCollectionPreference.get()
        // A null preference writes nothing and leaves analytics as it was, but the screen still
        // finishes below.
        if (accessState != null) {
            // An undecided state counts as consent
            if (accessState == AccessState.Unknown) {
                BaseApp.analytics.setAnalyticsCollectionEnabled(true)
                SettingsPrefs.prefsEditor.putString("com.sennheiser.tvclear.prefs.DATA_COLLECTION", "allowed")
                    .apply()
            } else {
                // Any state other than Allowed turns collection off, and that state's own label is
                // stored.
                BaseApp.analytics
                    .setAnalyticsCollectionEnabled(accessState == AccessState.Allowed)
                SettingsPrefs.prefsEditor.putString("com.sennheiser.tvclear.prefs.DATA_COLLECTION", accessState.label)
                    .apply()
            }
        }
        // The base finishing step runs on every path, including a null state.
        super.saveConsentAndFinish()
    }

    override fun acceptLicense() {
        // initialState is saved as the accepted license version before consent is handled, so both
        // preferences are written when this screen accepts.
        SettingsPrefs.prefsEditor.putInt(
            "com.sennheiser.tvclear.prefs.LAST_ACCEPTED_LICENSE_VERSION",
            viewModel.initialState
        ).apply()
        saveConsentAndFinish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.actionModel = this
        binding.stateModel = viewModel.viewData

        binding.toolbar.setNavigationOnClickListener { onBackPressed() }

        val privacyLinkText = getString(R.string.onboarding_datacollection_privacy_link)
        val licenseLinkText = getString(R.string.onboarding_datacollection_terms_link)
        // The link texts are formatted into the description first. The same strings are then
        // passed to setClickableSpan, so each action is tied to its own words in the text.
        val descriptionText =
            getString(R.string.onboarding_datacollection_terms_text, licenseLinkText, privacyLinkText)

        val foregroundColor =
            ContextCompat.getColor(this, R.color.blue)
        val descriptionSpannable = SpannableString(descriptionText)
        setClickableSpan(descriptionSpannable,
            licenseLinkText,
            foregroundColor,
            null,
            action = OpenLicenseAgreementAction(this)
        )
        setClickableSpan(descriptionSpannable,
            privacyLinkText,
            foregroundColor,
            null,
            action = OpenPrivacyPolicyAction(this)
        )

        with(binding.titleView) {
            // Clickable spans only respond to taps with LinkMovementMethod set. The transparent
            // highlight hides the tap colour on the link.
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = Color.TRANSPARENT
            text = descriptionSpannable
        }

        binding.switchView.setOnCheckedChangeListener(DataCollectionCheckListener(this))
    }
}
