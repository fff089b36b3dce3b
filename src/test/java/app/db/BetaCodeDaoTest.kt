/*
 * Upserts three codes, one of them twice, while an observer watches the full list, then deletes
 * one code by its text. The repeat leaves two rows, so the code text acts as the key. Order is not
 * asserted for the two-row case, hence the set comparison.
 */
package app.db

import app.model.BetaCode
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Beta codes: adding one twice keeps one row, the list is observed, a code is deleted by text. */
@RunWith(RobolectricTestRunner::class)
class BetaCodeDaoTest {
    private val db = openTestDatabase()
    private val dao = db.firmwareDao()

    @After
    fun close() = db.close()

    @Test
    fun codesAreUpsertedObservedAndDeletedByCode() {
        val observed = Observed(dao.observeAll())
        dao.upsert(BetaCode("ALPHA"))
        dao.upsert(BetaCode("BETA"))
        dao.upsert(BetaCode("ALPHA"))
        assertEquals(setOf(BetaCode("ALPHA"), BetaCode("BETA")), dao.getAll().toSet())
        assertEquals(2, observed.latest()!!.size)

        // After deleting ALPHA, both the direct query and the observer show BETA alone.
        dao.deleteByCode("ALPHA")
        assertEquals(listOf(BetaCode("BETA")), dao.getAll())
        assertEquals(listOf(BetaCode("BETA")), observed.latest())
    }
}
