/*
 * Handles the result of an earbud event log read. On failure it reports false. On success it
 * stores the read date under a key built from the model name, uploads both log lists with the
 * earbuds' addresses, firmware versions and serial number, and reports true once the request is
 * enqueued.
 */
package app.ui.review

import app.repository.FirmwareCallbackHandler
import callback.EventLogReadCallback
import com.galvemex.sennheiser.tvclear.network.request.SendEventLogsRequest
import device.stats.DateFormats
import network.api.ApiServices
import nl.cynevo.t4.device.CynevoEarbuds
import java.util.Date

class EarbudEventLogCallback(val onResult: (Boolean) -> Unit, val earbuds: CynevoEarbuds) : EventLogReadCallback {

    override fun onFailure() {
        onResult.invoke(false)
    }

    override fun sendEventLogs(primary: List<String>, secondary: List<String>) {
        val earbudsSid = earbuds.modelName

        // save last event log read date per earbud
        SettingsPrefs.prefsEditor.putString("com.sennheiser.tvclear.prefs.LAST_EARBUD_EVENT_LOG_READ_$earbudsSid", DateFormats.dateFormat.format(Date())).apply()

        // A missing side counts as Left. For Left, the first firmware and log arguments get the
        // primary values and the second get the secondary values. For Right the two are swapped,
        // so primary logs go into the second log slot.
        val earbudSide = earbuds.getEarbudSide() ?: CynevoEarbuds.Earbud.Left
        // Both identifier and cradleSerial are set to the model name read above, not to a cradle
        // serial.
        ApiServices.firmCastService.sendEventLogs(SendEventLogsRequest(
                identifier = earbudsSid,
                cradleSerial = earbudsSid,
                earbuds = SendEventLogsRequest.EarbudsRequest(
                        earbuds.model,
                        earbudSide,
                        earbuds.leftAddress,
                        earbuds.rightAddress,
                        if (earbudSide == CynevoEarbuds.Earbud.Left) earbuds.primaryFirmwareVersion else earbuds.secondaryFirmwareVersion,
                        if (earbudSide == CynevoEarbuds.Earbud.Left) earbuds.secondaryFirmwareVersion else earbuds.primaryFirmwareVersion,
                        earbuds.serialNumber,
                        if (earbudSide == CynevoEarbuds.Earbud.Left) primary else secondary,
                        if (earbudSide == CynevoEarbuds.Earbud.Left) secondary else primary
                )
        )).enqueue(FirmwareCallbackHandler())

        onResult.invoke(true)
    }

}
