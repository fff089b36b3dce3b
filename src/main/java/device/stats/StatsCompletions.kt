package device.stats

import app.repository.EarbudsFirmwareUpdater
import app.model.Product
import app.repository.productDao
import app.ui.review.EarbudEventLogCallback
import app.ui.review.SettingsPrefs
import kotlinx.coroutines.CoroutineScope
import nl.cynevo.t4.CynevoServices
import nl.cynevo.t4.device.CynevoCradle
import nl.cynevo.t4.device.CynevoEarbuds
import java.util.Date
import kotlin.coroutines.Continuation
import kotlin.math.abs

/**
 * What follows the earbuds' statistics read, whether it was sent, failed or was not due: their
 * event logs are read and uploaded too, at most once per interval (INTERVAL_EVENT_LOGS, minutes).
 */
class EarbudsStatsCompletion(private val earbuds: CynevoEarbuds) : (Boolean) -> Unit {
    override fun invoke(statisticsSent: Boolean) {
        val prefs = SettingsPrefs.prefs
        val last = prefs.getString("com.sennheiser.tvclear.prefs.LAST_EARBUD_EVENT_LOG_READ_" + earbuds.modelName, null)
            ?.let { DateFormats.dateFormat.parse(it) }
        if (last != null && abs((last.time / 60000).toInt() - (Date().time / 60000).toInt())
            < prefs.getInt("com.sennheiser.tvclear.prefs.INTERVAL_EVENT_LOGS", 1440)) {
            return
        }
        earbuds.connect(EarbudEventLogCallback({}, earbuds))
    }
}

/** The cradle's statistics read has no follow-up. */
object CradleStatsCompletion : (Boolean) -> Unit {
    override fun invoke(statisticsSent: Boolean) {}
}

/**
 * On each connection of the earbuds: earbuds not stored yet become a product (with the details of
 * their cradle when it is connected), and the stored product takes the firmware they report.
 */
class EarbudsConnectedTask(
    private val earbuds: CynevoEarbuds,
    private val connected: CynevoEarbuds,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (productDao.countBySerial(connected.leftSerialNumber) == 0) {
            val cradle = CynevoServices.connectedCradle.value?.takeIf { it.serialNumber == connected.cradleSerialNumber }
            productDao.saveProduct(
                Product(
                    leftSerial = connected.leftSerialNumber,
                    rightSerial = connected.rightSerialNumber,
                    cradleSerial = connected.cradleSerialNumber,
                    leftEarbudsFirmware = earbuds.primaryFirmwareVersion,
                    rightEarbudsFirmware = earbuds.primaryFirmwareVersion,
                    cradleFirmware = cradle?.primaryFirmwareVersion,
                    lastKnownLeftButtonAction = connected.buttonConfiguration.doubleTapLeft,
                    lastKnownRightButtonAction = connected.buttonConfiguration.doubleTapRight,
                    leftEarbudClassicBdAddress = connected.leftAddress,
                    rightEarbudClassicBdAddress = connected.rightAddress,
                    earbudsModel = connected.model,
                    cradleModel = cradle?.model,
                    lastConnected = Date()
                )
            )
        }
        EarbudsFirmwareUpdater(connected.leftSerialNumber, earbuds.primaryFirmwareVersion).run()
    }
}

/** On each connection of the cradle: the stored product takes what the cradle reports. */
class CradleConnectedTask(private val cradle: CynevoCradle, continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        productDao.upsertProduct(
            cradle.serialNumber, cradle.primaryFirmwareVersion, cradle.leftEarbudBda, cradle.rightEarbudBda,
            cradle.model, Date()
        )
    }
}
