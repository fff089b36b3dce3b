package device.stats

import app.repository.productDao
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
 * and the details of the cradle that holds them; the product is not stored twice.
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
}
