package app.datacollection

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.setup.AccessState
import app.ui.review.SettingsPrefs
import viewdata.BaseViewData

/**
 * Defaults are read from SettingsPrefs when the instance is built; terms acceptance starts false
 * unless passed in.
 */
data class OnboardingDataCollectionViewData(

    /**
     * The user's data collection preference.
     */
    @JvmField val dataCollectionPreference: ObservableField<AccessState> = ObservableField(SettingsPrefs.getDataCollectionPreference()),

    /**
     * Whether the user has accepted the terms and conditions.
     */
    @JvmField val termsAndConditionsAccepted: ObservableBoolean = ObservableBoolean(false),

    /**
     * Whether this is a repeat of the data usage agreement, i.e. a license
     * version has already been stored.
     */
    @JvmField val isRepeat: ObservableBoolean = ObservableBoolean(SettingsPrefs.getLicenseVersion() != null),

    ) : BaseViewData()
