/*
 * Splash view data that holds one observable flag, which is false by default.
 */
package app.splash

import androidx.databinding.ObservableBoolean
import viewdata.BaseViewData

data class SplashViewData(val dummy : ObservableBoolean = ObservableBoolean(false)):BaseViewData()
