/*
 * Lists the configuration steps in declaration order, each tied to the ScreenFragment subclass
 * that shows it, so a step's screen class can be looked up from the step.
 */
package app.setup

import app.jaltevan.JalteVanFragment
import app.configuration.ConfigurationPlaceFragment
import app.doubletap.DoubleTapConfigurationFragment
import app.veldara.FitConfigurationFragment
import app.screen.ScreenFragment
import app.sleeve.SleeveFragment
import qualatia.QualaTiaFragment

enum class ConfigurationStep (
    val screenClass: Class<out ScreenFragment<*, *>>
) {
    SwitchOn (JalteVanFragment::class.java),
    Fit (FitConfigurationFragment::class.java),
    Sleeve (SleeveFragment::class.java),
    Place (ConfigurationPlaceFragment::class.java),
    DoubleTap (DoubleTapConfigurationFragment::class.java),
    QualaTia (QualaTiaFragment::class.java),
}
