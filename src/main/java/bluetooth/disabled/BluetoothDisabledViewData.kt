/*
 * View data for the Bluetooth-disabled screen, holding one observable flag that defaults to false.
 */
package bluetooth.disabled

import androidx.databinding.ObservableBoolean
import viewdata.BaseViewData

data class BluetoothDisabledViewData(
    val dummy: ObservableBoolean = ObservableBoolean(false)
) : BaseViewData()
