package account

import app.model.Account
import app.model.ProductRegistration
import app.repository.AuthRepository
import app.repository.ClearAllLocallySuspend
import app.repository.ProductRegistrationRepository
import com.galvemex.sennheiser.tvclear.StandInApp
import com.galvemex.sennheiser.tvclear.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The account screen: its card shows the signed-in account; "start" (clear the local
 * registrations, log out) leaves no registration and no account to show.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class AccountViewModelTest {
    @Test
    fun theCardShowsTheAccountUntilStartLogsOut() {
        val account = Account("id-1", "ann.lee@example.org", null, "Ann Lee", "Ann", "Lee")
        AuthRepository.cacheStore.insert(account)
        ProductRegistrationRepository.dao.insert(ProductRegistration("r1", "p1", "C-100", "sku", "1.0"))
        val model = AccountViewModel()
        waitFor { model.stateModel.account.get() != null }
        assertEquals(account, model.stateModel.account.get())

        // what the screen's start button does before it opens the login step
        runBlocking { ClearAllLocallySuspend() }
        AuthRepository.logout()
        waitFor { model.stateModel.account.get() == null }

        assertNull(ProductRegistrationRepository.dao.findBySerialNumber("C-100"))
        assertNull(model.stateModel.account.get())
    }
}
