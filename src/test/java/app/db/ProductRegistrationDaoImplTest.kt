/*
 * Inserts two registrations, then inserts the first again with a new firmware version. It checks
 * serial lookups through a single delete and a deleteAll. The repeat insert replaces the row with
 * id "r1" instead of adding a second one, so the lookup returns 1.1. Unknown serials return null.
 */
package app.db

import app.model.ProductRegistration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Product registrations are stored, found by serial, replaced by id and deleted. */
@RunWith(RobolectricTestRunner::class)
class ProductRegistrationDaoImplTest {
    private val db = openTestDatabase()
    private val dao = db.pairingDao()

    @After
    fun close() = db.close()

    @Test
    fun registrationsAreFoundBySerialReplacedByIdAndDeleted() {
        val cradle = ProductRegistration("r1", "p1", "C-100", "sku", "1.0")
        dao.insertAll(arrayListOf(cradle, ProductRegistration("r2", "p2", "E-200", "sku", "1.0")))
        dao.insert(cradle.copy(firmwareVersion = "1.1"))
        assertEquals("1.1", dao.findBySerialNumber("C-100")!!.firmwareVersion)
        assertNull(dao.findBySerialNumber("X-1"))

        // Deleting the original object removes the updated row, so the match is by key rather than
        // by every field.
        dao.delete(cradle)
        assertNull(dao.findBySerialNumber("C-100"))
        assertEquals("r2", dao.findBySerialNumber("E-200")!!.id)

        dao.deleteAll()
        assertNull(dao.findBySerialNumber("E-200"))
    }
}
