/*
 * Retrofit endpoint that fetches msal_config.json, relative to the base URL, as a
 * MsalConfigResponse.
 */
package app.network.api

import com.galvemex.sennheiser.tvclear.network.response.MsalConfigResponse
import retrofit2.Call
import retrofit2.http.GET

interface MsalConfigApi {

    @GET("msal_config.json")
    fun getMsalConfig(): Call<MsalConfigResponse>
}
