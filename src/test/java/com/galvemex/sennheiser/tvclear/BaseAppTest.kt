package com.galvemex.sennheiser.tvclear

import android.bluetooth.BluetoothManager
import android.os.Looper
import app.model.Product
import app.repository.productDao
import nl.cynevo.t4.device.CynevoEarbuds
import nl.cynevo.t4.device.FirmwareVersion
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Date

/** When the app comes to the foreground, products whose earbuds are no longer bonded go. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class BaseAppTest {
    private fun product(serial: String, left: String?, right: String?) = Product(
        "$serial-L", "$serial-R", serial, FirmwareVersion("1.0.0"), FirmwareVersion("1.0.0"), null,
        CynevoEarbuds.ButtonFunction.Disabled, CynevoEarbuds.ButtonFunction.Disabled, left, right,
        "DP002E", null, Date()
    )

    @Test
    fun comingToTheForegroundPrunesProductsWhoseEarbudsAreNotBonded() {
        val app = RuntimeEnvironment.getApplication() as StandInApp
        // the foreground that the process may still be in from an earlier test has run the
        // app's own prune at its start: it ends before this test's products are stored
        app.awaitCoroutines()
        val adapter = app.getSystemService(BluetoothManager::class.java)!!.adapter
        shadowOf(adapter).setBondedDevices(setOf(adapter.getRemoteDevice("00:11:22:33:44:01")))
        productDao.saveProduct(product("C-BONDED", "00:11:22:33:44:01", "00:11:22:33:44:02"))
        productDao.saveProduct(product("C-GONE", "00:11:22:33:44:03", "00:11:22:33:44:04"))
        // addresses that tell nothing keep the product
        productDao.saveProduct(product("C-UNKNOWN", "00:00:00:00:00:00", null))

        app.onResumeApp()
        val deadline = System.currentTimeMillis() + 5000
        while (productDao.count() == 3 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertEquals(listOf("C-BONDED", "C-UNKNOWN"), productDao.getProducts().map { it.cradleSerial }.sorted())
    }
}
