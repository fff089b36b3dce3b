package privacy

import app.setup.AccessState
import app.ui.base.ViewModelFactoryHelper
import app.ui.listeners.DeviceState
import app.ui.review.SettingsPrefs
import com.galvemex.sennheiser.tvclear.BaseApp

/**
 * The privacy screen: the data-collection switch shows the stored consent; [enable] stores the new
 * one and turns analytics collection on or off with it.
 */
class PrivacyViewModel : ViewModelFactoryHelper() {
    val stateModel = DeviceState(SettingsPrefs.getDataCollectionPreference())

    fun enable(enabled: Boolean) {
        val consent = if (enabled) AccessState.Allowed else AccessState.Denied
        stateModel.access.set(consent)
        BaseApp.analytics.setAnalyticsCollectionEnabled(enabled)
        SettingsPrefs.prefsEditor.putString("com.sennheiser.tvclear.prefs.DATA_COLLECTION", consent.label).apply()
    }
}
