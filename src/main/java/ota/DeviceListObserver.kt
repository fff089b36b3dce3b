package ota

import androidx.lifecycle.Observer
import app.model.Firmware
import com.galvemex.sennheiser.tvclear.ui.update.OtaActivity
import nl.cynevo.t4.device.CynevoDevice

/**
 * Takes the update screen's firmware files of one model as the database holds them: they replace
 * that model's files among those the update will send (OtaViewModel.devices). The version shown is
 * the earbuds' when the update is for the earbuds, else the cradle's.
 */
class DeviceListObserver(
    private val deviceTypes: ArrayList<CynevoDevice.Type>,
    private val activity: OtaActivity
) : Observer<List<Firmware>> {
    override fun onChanged(value: List<Firmware>) {
        val viewModel = activity.viewModel
        val models = value.map { it.model }.toSet()
        viewModel.devices.removeAll { it.model in models }
        viewModel.devices.addAll(value)
        val shownModel = if (CynevoDevice.Type.Earbuds in deviceTypes) "DP002E" else "DP002C"
        value.firstOrNull { it.model == shownModel }?.let { viewModel.viewData.targetFirmwareVersion.set(it.version) }
    }
}
