/*
 * Saves three products, two of them with left serial A, and reads them back through counts,
 * observed lists and lookups; then it updates firmware and deletes by cradle serial. Saving A
 * again replaces its earlier row, so the count is 2. The observed list is ordered newest date
 * first, and the firmware updates move B ahead of A because they give it a later date.
 */
package app.db

import app.model.Product
import nl.cynevo.t4.device.CynevoEarbuds.ButtonFunction
import nl.cynevo.t4.device.FirmwareVersion
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

/** Paired products: stored, counted, observed newest first, firmware updated, deleted. */
@RunWith(RobolectricTestRunner::class)
class ProductDaoImplTest {
    private val db = openTestDatabase()
    private val dao = db.eventDao()

    @After
    fun close() = db.close()

    /**
     * The right serial is the left serial plus "-R". Both products carry "DP002C" in the second
     * model field, which is what getProductsByModel("DP002C") finds, giving 2.
     */
    private fun product(left: String, cradle: String, connectedDay: Int, model: String = "DP002E") = Product(
        left, "$left-R", cradle, FirmwareVersion("1.0"), FirmwareVersion("1.0"), null,
        ButtonFunction.PlayPause, ButtonFunction.VoiceAssistant, null, null, model, "DP002C", day(connectedDay))

    /**
     * Day n is a fixed millisecond base plus n whole days of 86,400,000 ms, so a higher n is
     * always a later date; day(3) is 259,200,000 ms past the base.
     */
    private fun day(n: Int) = Date(1_700_000_000_000 + n * 86_400_000L)

    @Test
    fun productsAreSavedCountedObservedUpdatedAndDeleted() {
        val all = Observed(dao.observeProducts())
        // "B-R" is B's right serial, so this lookup finds B's row.
        val bySerial = Observed(dao.observeProductsBySerial("B-R"))
        dao.saveProduct(product("A", "CA", 1))
        dao.saveProduct(product("B", "CB", 2))
        dao.saveProduct(product("A", "CA", 3))

        assertEquals(2, dao.count())
        assertEquals(1, dao.countBySerial("CB"))
        assertEquals(listOf("A", "B"), all.latest()!!.map { it.leftSerial })
        assertEquals("CB", bySerial.latest()!!.cradleSerial)
        assertEquals(2, dao.getProductsByModel("DP002C").size)

        dao.updateEarbudsFirmware("B", FirmwareVersion("1.1"), FirmwareVersion("1.2"), day(4))
        dao.updateCradleFirmware("CB", FirmwareVersion("3.0"), day(5))
        val b = dao.getProductByCradleSerial("CB")!!
        assertEquals(listOf("1.1", "1.2", "3.0"),
            listOf(b.leftEarbudsFirmware, b.rightEarbudsFirmware, b.cradleFirmware!!).map { it.asString() })
        // B comes first now because the updates gave it day 5, later than A's day 3.
        assertEquals("B", all.latest()!!.first().leftSerial)

        dao.deleteByCradleSerials(arrayListOf("CB"))
        // Deleting cradle serial CB removes B, and the observer of B's serial then sees null.
        assertNull(bySerial.latest())
        assertEquals(listOf("A"), dao.getProducts().map { it.leftSerial })
    }
}
