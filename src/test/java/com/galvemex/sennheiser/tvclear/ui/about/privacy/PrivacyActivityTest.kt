/*
 * Tests PrivacyActivity against SettingsPrefs, the shared preferences that outlive each test's
 * app. The consent is stored before the screen is built, so the screen starts from it. The switch
 * clicks then change the stored AccessState. The @After step removes the key so that later tests
 * start without consent.
 */
package com.galvemex.sennheiser.tvclear.ui.about.privacy

import app.databinding.ToggleSettingsBinding
import app.setup.AccessState
import app.setup.LegalDocument
import com.galvemex.sennheiser.tvclear.ui.onboarding.datacollection.legalcontent.LegalContentActivity
import app.ui.review.SettingsPrefs
import com.galvemex.sennheiser.tvclear.StandInApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The privacy screen's switch stores the data-collection consent, and its button opens the privacy policy. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class PrivacyActivityTest {
    // The preferences outlive the test's app: the consent is not left behind for the next tests.
    @After
    fun forget() = SettingsPrefs.prefsEditor.remove("com.sennheiser.tvclear.prefs.DATA_COLLECTION").apply()

    @Test
    fun theSwitchStoresTheConsentAndTheButtonOpensThePolicy() {
        // The stored text is AccessState.Allowed's label; apply() updates the in-memory
        // preferences at once, so the screen built next reads it.
        SettingsPrefs.prefsEditor.putString("com.sennheiser.tvclear.prefs.DATA_COLLECTION", AccessState.Allowed.label).apply()
        val screen = Robolectric.buildActivity(PrivacyActivity::class.java).setup().get()
        val binding = screen.binding as ToggleSettingsBinding
        // The binding writes its values into the views only when pending bindings run; without
        // this, isChecked could still be the view's default.
        binding.executePendingBindings()
        assertTrue(binding.switchView.isChecked)

        // A single click both flips the switch and stores the new state, as the next two asserts
        // show.
        binding.switchView.performClick()
        assertFalse(binding.switchView.isChecked)
        assertEquals(AccessState.Denied, SettingsPrefs.getDataCollectionPreference())
        binding.switchView.performClick()
        assertEquals(AccessState.Allowed, SettingsPrefs.getDataCollectionPreference())

        // The button is the binding's id-less view, which the generated binding names mboundView2.
        binding.mboundView2.performClick()
        val policy = shadowOf(screen).nextStartedActivity
        assertEquals(LegalContentActivity::class.java.name, policy.component!!.className)
        // The extra "content_type" tells LegalContentActivity which document to show.
        assertEquals(LegalDocument.PrivacyPolicy, policy.getSerializableExtra("content_type"))
    }
}
