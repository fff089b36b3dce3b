/*
 * Fetches the sign-in configuration through the shared service helper and checks its client id,
 * its scopes, how many authorities it lists and the first authority's URL.
 */
package app.network.api

import network.api.WebApiTestSupport.await
import network.api.WebApiTestSupport.server
import network.api.WebApiTestSupport.service
import org.junit.Assert.assertEquals
import org.junit.Test

/** Sign-in: the sign-in configuration file is fetched from under its base URL. */
class MsalConfigApiTest {

  @Test
  fun theSignInConfigurationCarriesTheServersClientPoliciesAndScopes() {
    val api = service(MsalConfigApi::class.java, "https://config.iam.platform.example/com.example.tvapp/")
    val (config, error) = await(api.getMsalConfig())
    assertEquals(null, error)
    assertEquals("standin-client", config!!.clientId)
    assertEquals(listOf("profile.read", "profile.write"), config.scopes)
    assertEquals(5, config.authorities.size)
    // Authorities come back as untyped maps; the first must point at the local server's address.
    assertEquals(server.url() + "/tfp/standin/B2C_1A_signup_signin/", (config.authorities[0] as Map<*, *>)["authority_url"])
  }
}
