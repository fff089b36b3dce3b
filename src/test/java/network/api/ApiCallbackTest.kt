package network.api

import app.network.api.ProductRegistrationApi
import com.galvemex.sennheiser.tvclear.network.request.ProductRegistrationRequest
import com.galvemex.sennheiser.tvclear.network.response.error.ErrorResponse
import network.api.WebApiTestSupport.await
import network.api.WebApiTestSupport.server
import network.api.WebApiTestSupport.service
import org.junit.Assert.assertEquals
import org.junit.Test
import stubs.webapi.WebApiServer

/** Error answers of the web APIs reach the caller through ApiCallback as an ApiError. */
class ApiCallbackTest {
  private val placeholder = "https://api.platform.example/tvcprofile/api/"
  private val request = ProductRegistrationRequest(serialNumber = "C-ERR-1", firmwareVersion = "1.0|1.0")

  @Test
  fun httpErrorsBecomeApiErrorsWithStatusAndErrorBody() {
    server.acceptToken("token-inactive", "inactive-user")
    // The token is accepted but its user is deactivated, so the call gets a 403 whose body carries
    // the ProfileInactive description.
    server.deactivate("inactive-user")
    val inactive = await(service(ProductRegistrationApi::class.java, placeholder, "token-inactive").registerProduct(request))
    assertEquals(
      ApiError(ApiErrorType.Unauthorized, ErrorResponse("forbidden", ErrorResponse.ErrorDescription.ProfileInactive), 403),
      inactive.second
    )
    // an error body of another shape is dropped, the status stays
    val noToken = await(service(ProductRegistrationApi::class.java, placeholder).registerProduct(request))
    // A call without a token gets a 401 with no parsed body.
    assertEquals(ApiError(ApiErrorType.Unauthorized, null, 401), noToken.second)

    server.acceptToken("token-err", "err-user")
    // The same accepted token with an empty serial gets a 400, which is mapped to a Request error.
    val invalid = await(service(ProductRegistrationApi::class.java, placeholder, "token-err")
      .registerProduct(request.copy(serialNumber = "")))
    assertEquals(ApiError(ApiErrorType.Request, null, 400), invalid.second)
  }

  @Test
  fun anUnreachableServerIsANetworkError() {
    server
    // Port 0 lets the system pick a free port, and stopping the server at once leaves a port that
    // nothing listens on.
    val closed = WebApiServer.start(0).also { it.stop() }
    try {
      val (body, error) = await(service(ProductRegistrationApi::class.java, placeholder, "t", at = closed).getProductRegistrations())
      assertEquals(null, body)
      // A failed connection yields only the Network type, with no body and no status.
      assertEquals(ApiError(ApiErrorType.Network), error)
    } finally {
      server
    }
  }
}
