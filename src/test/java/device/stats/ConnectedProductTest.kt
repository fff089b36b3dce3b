package device.stats

import app.model.Product
import app.repository.productDao
import com.galvemex.sennheiser.tvclear.connectedDevices
import com.galvemex.sennheiser.tvclear.waitFor
import nl.cynevo.t4.device.CynevoEarbuds.ButtonFunction
import nl.cynevo.t4.device.FirmwareVersion
import java.util.Date
import com.galvemex.sennheiser.tvclear.StandInApp
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.device.DeviceStandIn

/**
 * Earbuds that connect for the first time become the stored product, with the serials they report
 * and the details of the cradle that holds them; the product is not stored twice, and takes the
 * firmware they report on each connection.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class ConnectedProductTest {
    @Test
    fun connectedEarbudsAndTheirCradleBecomeOneStoredProduct() {
        DeviceStandIn(RuntimeEnvironment.getApplication()).comeInRange()
        val deadline = System.currentTimeMillis() + 10000
        while (productDao.getProducts().singleOrNull()?.cradleModel == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            Thread.sleep(20)
        }

        val product = productDao.getProducts().single()
        assertEquals("EB0005678L", product.leftSerial)
        assertEquals("EB0005678R", product.rightSerial)
        assertEquals("CR0001234567", product.cradleSerial)
        assertEquals(DeviceStandIn.EARBUDS_MODEL, product.earbudsModel)
        assertEquals(DeviceStandIn.CRADLE_MODEL, product.cradleModel)
        assertEquals("2.1.0", product.cradleFirmware.toString())
    }

    @Test
    fun theStoredProductTakesTheFirmwareItsEarbudsReport() {
        // Stored before the earbuds were updated to the firmware they report now
        val old = FirmwareVersion("1.0.0")
        productDao.saveProduct(Product(
            "EB0005678L", "EB0005678R", "CR0001234567", old, old, null, ButtonFunction.NextTrack,
            ButtonFunction.PreviousTrack, null, null, DeviceStandIn.EARBUDS_MODEL, null, Date()
        ))
        connectedDevices()
        waitFor { productDao.getProducts().single().leftEarbudsFirmware != old }

        val product = productDao.getProducts().single()
        assertEquals(FirmwareVersion("1.4.2"), product.leftEarbudsFirmware)
        assertEquals(FirmwareVersion("1.4.2"), product.rightEarbudsFirmware)
    }
}
