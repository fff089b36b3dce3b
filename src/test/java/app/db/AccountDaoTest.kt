/*
 * Exercises the account DAO on an in-memory database, with an observer registered before any
 * write. A second insert with the same "sub-1" key replaces the first instead of adding a row.
 * deleteAll empties both the direct check and the observed value.
 */
package app.db

import app.model.Account
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The signed-in account is stored, observed and cleared on sign-out. */
@RunWith(RobolectricTestRunner::class)
class AccountDaoTest {
    private val db = openTestDatabase()
    private val dao = db.profileDao()

    @After
    fun close() = db.close()

    @Test
    fun accountIsStoredObservedReplacedAndCleared() {
        val observed = Observed(dao.observeAccount())
        assertFalse(dao.hasAccount())
        assertNull(observed.latest())

        dao.insert(Account("sub-1", "a@example.org", null, "A B", "A", null))
        // Every other field changes here, and the earlier values are not kept: the nulls overwrite
        // them, as the whole-row equality shows.
        dao.insert(Account("sub-1", "b@example.org", "NL", null, null, "B"))
        assertTrue(dao.hasAccount())
        assertEquals(Account("sub-1", "b@example.org", "NL", null, null, "B"), observed.latest())

        dao.deleteAll()
        assertFalse(dao.hasAccount())
        assertNull(observed.latest())
    }
}
