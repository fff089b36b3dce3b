/*
 * Holds the observable state the device status layout binds to: the connected earbuds and cradle,
 * their stored product, the connecting status, an update flag and the ambient awareness level. The
 * fragment fills these fields from its observers. The level starts at Off and becomes null while
 * no earbuds are connected.
 */
package app.devicestatus

import viewdata.BaseViewData
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import nl.cynevo.t4.device.ConnectingStatus
import app.model.Product
import nl.cynevo.t4.device.CynevoCradle
import nl.cynevo.t4.device.CynevoEarbuds
import nl.cynevo.t4.device.CynevoEarbuds.TransparencyLevel

data class DeviceStatusViewData(
        val earbuds: ObservableField<CynevoEarbuds> = ObservableField(),
        val cradle: ObservableField<CynevoCradle> = ObservableField(),
        val product: ObservableField<Product?> = ObservableField(),
        val connectingStatus: ObservableField<ConnectingStatus> = ObservableField(),
        val hasUpdateAvailable: ObservableBoolean = ObservableBoolean(false),
        val ambientAwarenessOverrideLevel: ObservableField<TransparencyLevel?> = ObservableField(TransparencyLevel.Off)
): BaseViewData()
