/*
 * Checks one round trip through ApiServices.sConsumerService against the test web API server: the
 * server accepts a token, the settings store it, and a product registration is awaited and matched
 * with what the server recorded for that user.
 */
package network.api

import app.ui.review.SettingsPrefs
import com.galvemex.sennheiser.tvclear.network.request.ProductRegistrationRequest
import org.junit.Assert.assertEquals
import org.junit.Test
import com.galvemex.sennheiser.tvclear.StandInApp
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Through ApiServices: a registration goes with the stored token and its id comes back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class ApiServicesTest {

    @Test
    fun aRegistrationIsPostedWithTheStoredTokenAndItsIdComesBack() {
        WebApiTestSupport.server.acceptToken("t-services", "services-user")
        SettingsPrefs.prefsEditor.putString("com.sennheiser.tvclear.prefs.AUTH_TOKEN", "t-services").commit()

        val (id, error) = WebApiTestSupport.await(
            ApiServices.sConsumerService.registerProduct(ProductRegistrationRequest(serialNumber = "C-SVC-1", firmwareVersion = "1.2.0|1.1.0"))
        )

        assertEquals(null, error)
        // single() also fails the test if the server stored no registration, or more than one, for
        // services-user.
        assertEquals(id!!.id, WebApiTestSupport.server.registrations("services-user").single()["id"])
    }
}
