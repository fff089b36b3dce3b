/*
 * Tells the server to accept a token for a user, builds the service with that token, posts one
 * registration and then lists that user's registrations.
 */
package app.network.api

import com.galvemex.sennheiser.tvclear.network.request.ProductRegistrationRequest
import network.api.WebApiTestSupport.await
import network.api.WebApiTestSupport.server
import network.api.WebApiTestSupport.service
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test

/** A product registration is posted with the user's token, and the returned id lists it. */
class ProductRegistrationApiTest {

  @Test
  fun registeringAProductReturnsItsIdAndTheListHoldsIt() {
    server.acceptToken("token-reg", "reg-user")
    val api = service(ProductRegistrationApi::class.java, "https://api.platform.example/tvcprofile/api/", "token-reg")

    val (id, error) = await(api.registerProduct(ProductRegistrationRequest(serialNumber = "C-REG-1", firmwareVersion = "1.2.0|1.1.0")))
    assertEquals(null, error)
    assertNotNull(id)

    val (list, _) = await(api.getProductRegistrations())
    // single() expects exactly this registration in the list, so the user must start with none.
    val stored = list!!.single()
    assertEquals(id!!.id, stored.id)
    assertEquals("C-REG-1", stored.serialNumber)
    assertEquals("1.2.0|1.1.0", stored.firmwareVersion)
    // No product id is passed in the request built above, yet the stored registration must carry
    // this one.
    assertEquals("DP002E", stored.productId)
  }
}
