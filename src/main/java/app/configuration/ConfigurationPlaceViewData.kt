/*
 * Holds the screen's bindable state, a single observable flag.
 */
package app.configuration

import androidx.databinding.ObservableBoolean
import app.screen.ScreenViewModel

data class ConfigurationPlaceViewData(val dummy: ObservableBoolean = ObservableBoolean(false)) : ScreenViewModel()
