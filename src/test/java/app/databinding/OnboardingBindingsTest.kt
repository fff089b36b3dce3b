package app.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import com.sennheiser.tvclear.R
import onboarding.bluetooth.BluetoothPermissionRationaleView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import pairing.ConnectionViewModel
import pairing.PairingState
import toolbar.ToolbarModel

/**
 * The onboarding screens' bindings hand each button to the handler method its screen implements,
 * and the pairing search shows what the search's state says.
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingBindingsTest {
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    private fun inflate(layout: Int) = LayoutInflater.from(context).inflate(layout, null)

    @Test
    fun pairingFinishedSetsUpNowWithThePrimaryButtonAndLaterWithTheSecondary() {
        val binding = ToolbarButtonsBinding(null, inflate(R.layout.activity_onboarding_pairing_finished))
        val pressed = mutableListOf<String>()
        binding.setModel(object : ToolbarModel {
            // On this screen the primary button reaches onBack, so that press is recorded as "now"
            // and the secondary button's as "later".
            override fun onBack() { pressed += "now" }
            override fun skipConfigureEarbuds() { pressed += "later" }
        })
        binding.executePendingBindings()
        binding.primaryButton.performClick()
        binding.secondaryButton.performClick()
        assertEquals(listOf("now", "later"), pressed)
    }

    @Test
    fun pairingSearchFollowsItsStateAndReportsEarbudsNotInTheList() {
        val binding = PairingConnectBinding(null, inflate(R.layout.activity_onboarding_pairing_search))
        val state = PairingState()
        var notInList = 0
        binding.setViewModel(state)
        binding.setModel(object : ConnectionViewModel {
            override fun onNotInListClicked() { notInList++ }
        })
        binding.executePendingBindings()
        // A new PairingState shows the searching text and hides the earbuds list.
        assertEquals(context.getString(R.string.onboarding_pairing_connect_searching), binding.subtitleView.text.toString())
        assertEquals(View.GONE, binding.recycler.visibility)

        // Once earbuds are found, the title asks the user to pick earbuds and the list appears.
        // The button then reports "not in the list" exactly once.
        state.earbuds.set(true)
        binding.executePendingBindings()
        assertEquals(context.getString(R.string.onboarding_pairing_connect_select_earbuds), binding.titleView.text.toString())
        assertEquals(View.VISIBLE, binding.recycler.visibility)
        binding.button.performClick()
        assertEquals(1, notInList)

        // While the chosen earbuds connect, "not in the list" can't be pressed.
        state.connecting.set(true)
        binding.executePendingBindings()
        // The connecting text replaces the searching text in the subtitle.
        assertEquals(context.getString(R.string.onboarding_pairing_connect_connecting), binding.subtitleView.text.toString())
        assertFalse(binding.button.isEnabled)
    }

    @Test
    fun bluetoothRationaleButtonAsksForThePermissionsAgain() {
        // The presenter's only method is requestPermissions, so asked turns true only if the
        // primary button reaches it.
        val binding = PrimaryButtonImageBinding(null, inflate(R.layout.activity_onboarding_bluetooth_permission_rationale))
        var asked = false
        binding.setPresenter(object : BluetoothPermissionRationaleView {
            override fun requestPermissions() { asked = true }
        })
        binding.executePendingBindings()
        binding.primaryButton.performClick()
        assertTrue(asked)
    }
}
