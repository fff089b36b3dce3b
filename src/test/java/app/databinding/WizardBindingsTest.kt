/*
 * Builds four setup-step layouts with their bindings, each given an action object that appends a
 * label to one shared list and a state holder. After one execute pass, clicking each step's button
 * in turn must yield the four labels in that order, so each click reached its own handler and no
 * other. Then the sleeve and place holders get state set to true and are re-executed, after which
 * those two buttons are GONE; the other two steps are not checked for hiding.
 */
package app.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import app.configuration.ButtonState
import app.configuration.ConfigurationPlaceViewData
import app.jaltevan.ButtonViewModel
import app.jaltevan.JalteVanViewData
import app.veldara.ConfigurationFitViewData
import com.sennheiser.tvclear.R
import list.ListItemModel
import list.ListModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import veldara.ConfigurationFitActions

/**
 * The setup steps' bindings as the mapper builds them: each step's button
 * reports "next" to its fragment (the wizard moves on) and is hidden when the step is shown on its
 * own as a help topic.
 */
@RunWith(RobolectricTestRunner::class)
class WizardBindingsTest {
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    private fun inflate(layout: Int) = LayoutInflater.from(context).inflate(layout, null)

    @Test
    fun stepButtonsReportNextAndHideInAHelpTopic() {
        // Labels are recorded in click order, so a handler firing twice or for the wrong button
        // changes the list and fails the equality.
        val clicks = mutableListOf<String>()

        // The binding classes, their setter names and their button ids differ from step to step,
        // so each step is wired up by hand.
        val switchOn = PrimaryButtonBinding4(null, inflate(R.layout.fragment_configure_switch_on))
        switchOn.setViewModel(object : ButtonViewModel { override fun onButtonClick() { clicks += "switch on" } })
        switchOn.setStateViewModel(JalteVanViewData())
        val fit = PrimaryButtonItemBinding(null, inflate(R.layout.fragment_configuration_fit))
        fit.setActionModel(object : ConfigurationFitActions { override fun onContinue() { clicks += "fit" } })
        fit.setStateModel(ConfigurationFitViewData())
        val sleeveState = ListItemModel()
        val sleeve = BulletListBinding3(null, inflate(R.layout.fragment_configuration_sleeve))
        sleeve.setActionHandler(object : ListModel { override fun onButtonClick() { clicks += "sleeve" } })
        sleeve.setViewModel(sleeveState)
        val placeState = ConfigurationPlaceViewData()
        val place = BulletBinding(null, inflate(R.layout.fragment_configuration_place))
        place.setButtonState(object : ButtonState { override fun onPrimaryButtonClick() { clicks += "place" } })
        place.setPrimaryState(placeState)

        // The execute pass is what applies the bound handlers and state to the views, so it comes
        // before any click.
        listOf(switchOn, fit, sleeve, place).forEach { it.executePendingBindings() }
        switchOn.button.performClick()
        fit.button.performClick()
        sleeve.button.performClick()
        place.buttonView.performClick()
        assertEquals(listOf("switch on", "fit", "sleeve", "place"), clicks)

        // State true on the holders is the help-topic case; the views only change after the
        // re-execute below.
        sleeveState.state.set(true)
        placeState.state.set(true)
        sleeve.executePendingBindings()
        place.executePendingBindings()
        // GONE rather than INVISIBLE, so the hidden button takes no room in the layout.
        assertEquals(View.GONE, sleeve.button.visibility)
        assertEquals(View.GONE, place.buttonView.visibility)
    }
}
