/*
 * View data for the fit step, built by passing 0 to ScreenViewModel, holding one observable
 * boolean that drives its equality, hashing and text form.
 */
package app.veldara

import androidx.databinding.ObservableBoolean
import app.screen.ScreenViewModel

class ConfigurationFitViewData : ScreenViewModel(0) {
    val dummy = ObservableBoolean(false)

    override fun toString(): String {
        return "ConfigurationFitViewData(dummy=$dummy)"
    }

    override fun hashCode(): Int {
        return dummy.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConfigurationFitViewData) return false

        if (dummy != other.dummy) return false

        return true
    }

}
