/*
 * Handles the result of an earbud statistics read. On failure it reports false. On success it
 * stores the read date under a model-name key, splits the two statistics lists into left and right
 * data according to the earbud side, uploads them with addresses, firmware versions and serial
 * number, and reports true once the request is enqueued.
 */
package app.ui.review

import app.repository.LegalErrorHandler
import callback.StatisticsReadCallback
import com.galvemex.sennheiser.tvclear.network.request.SendStatisticsRequest
import device.stats.DateFormats
import network.api.ApiServices
import nl.cynevo.t4.device.CynevoEarbuds
import java.util.Date

class EarbudStatsCallback(val onResult: (Boolean) -> Unit, val earbuds: CynevoEarbuds) : StatisticsReadCallback {

    override fun onFailure() {
        onResult.invoke(false)
    }

    override fun sendStatistics(tnBoxStatsList: List<List<Int>>) {

        val earbudsSid = earbuds.modelName

        // save last statistics read date per earbud
        SettingsPrefs.prefsEditor.putString("com.sennheiser.tvclear.prefs.LAST_EARBUD_STATS_READ_$earbudsSid", DateFormats.dateFormat.format(Date())).apply()

        // The outer list needs at least two entries, or indexing it below throws.
        val leftEarbudData : List<Int>
        val rightEarbudData : List<Int>

        // Example with side Right: left is list[1] and right is list[0]. The request below then
        // passes right before left, which is list[0] then list[1]. Both sides therefore send the
        // lists in their incoming order.
        if ((earbuds.getEarbudSide() ?: CynevoEarbuds.Earbud.Left) == CynevoEarbuds.Earbud.Left) {
            leftEarbudData = tnBoxStatsList[0]
            rightEarbudData = tnBoxStatsList[1]
        } else {
            leftEarbudData = tnBoxStatsList[1]
            rightEarbudData = tnBoxStatsList[0]
        }

        // Uses the same null-to-Left default as the check above, so both decisions agree.
        val earbudSide = earbuds.getEarbudSide() ?: CynevoEarbuds.Earbud.Left
        ApiServices.firmCastService.sendStatistics(SendStatisticsRequest(
                identifier = earbudsSid,
                earbuds = SendStatisticsRequest.EarbudsRequest(
                        earbuds.model,
                        earbudSide,
                        earbuds.leftAddress,
                        earbuds.rightAddress,
                        if (earbudSide == CynevoEarbuds.Earbud.Left) earbuds.primaryFirmwareVersion else earbuds.secondaryFirmwareVersion,
                        if (earbudSide == CynevoEarbuds.Earbud.Left) earbuds.secondaryFirmwareVersion else earbuds.primaryFirmwareVersion,
                        earbuds.serialNumber,
                        if (earbudSide == CynevoEarbuds.Earbud.Left) leftEarbudData else rightEarbudData,
                        if (earbudSide == CynevoEarbuds.Earbud.Left) rightEarbudData else leftEarbudData
                )
        )).enqueue(LegalErrorHandler())

        onResult.invoke(true)
    }

}
