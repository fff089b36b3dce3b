/*
 * Handles the result of a cradle statistics read. On failure it reports false. On success it saves
 * the current read date in preferences under a key that ends with the cradle serial number,
 * uploads the first statistics list with the cradle's model and firmware, and reports true.
 */
package app.ui.review

import app.repository.FirmwareErrorHandler
import callback.StatisticsReadCallback
import com.galvemex.sennheiser.tvclear.network.request.SendStatisticsRequest
import device.stats.DateFormats
import network.api.ApiServices
import nl.cynevo.t4.device.CynevoCradle
import java.util.Date

class CradleStatsCallback(val onResult: (Boolean) -> Unit, val cradle: CynevoCradle) : StatisticsReadCallback {

    override fun onFailure() {
        onResult.invoke(false)
    }

    override fun sendStatistics(tnBoxStatsList: List<List<Int>>) {

        val cradleSid = cradle.serialNumber

        // save last statistics read date per cradle
        SettingsPrefs.prefsEditor.putString("com.sennheiser.tvclear.prefs.LAST_CRADLE_STATS_READ_$cradleSid", DateFormats.dateFormat.format(Date())).apply()

        // Only the first inner list is sent. An empty outer list throws here, after the read date
        // has already been saved.
        val cradleData = tnBoxStatsList[0]

        ApiServices.firmCastService.sendStatistics(SendStatisticsRequest(
                identifier = cradleSid,
                cradle = SendStatisticsRequest.CradleRequest(
                        cradle.model,
                        cradleSid,
                        cradle.primaryFirmwareVersion,
                        cradleData
                )
        )).enqueue(FirmwareErrorHandler())

        // Reports true right after the request is enqueued, without waiting for its response.
        onResult.invoke(true)
    }
}
