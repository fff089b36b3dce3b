/*
 * Holds the selected out/in-ear detection preference in a nullable observable field for binding,
 * with equality, hashing and text all based on that field.
 */
package app.obbetix

import androidx.databinding.ObservableField
import viewdata.BaseViewData
import nl.cynevo.t4.device.CynevoEarbuds

class ObbeTixViewData : BaseViewData() {
    val selectedSetting = ObservableField<CynevoEarbuds.OutInEarDetectPreference?>()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ObbeTixViewData) return false

        if (selectedSetting != other.selectedSetting) return false

        return true
    }

    override fun hashCode(): Int {
        // Derived from the field object only, so it agrees with equals.
        return selectedSetting.hashCode()
    }

    override fun toString(): String {
        return "ObbeTixViewData(selectedSetting=$selectedSetting)"
    }
}
