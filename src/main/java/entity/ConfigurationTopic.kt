package entity

import app.configuration.ConfigurationPlaceFragment
import app.doubletap.DoubleTapConfigurationFragment
import app.jaltevan.JalteVanFragment
import app.screen.ScreenFragment
import app.sleeve.SleeveFragment
import app.veldara.FitConfigurationFragment

/**
 * The help centre's topics; each opens the setup step's fragment that explains it.
 */
enum class ConfigurationTopic(val fragmentClass: Class<out ScreenFragment<*, *>>) {
    SwitchOn(JalteVanFragment::class.java),
    Fit(FitConfigurationFragment::class.java),
    Sleeve(SleeveFragment::class.java),
    Place(ConfigurationPlaceFragment::class.java),
    DoubleTap(DoubleTapConfigurationFragment::class.java),
}
