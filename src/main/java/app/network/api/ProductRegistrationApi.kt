/*
 * Retrofit endpoints sharing one path: a POST registers a product and returns an IdResponse, and a
 * GET on the same path lists existing registrations as ProductRegistrationResponse entries.
 */
package app.network.api

import com.galvemex.sennheiser.tvclear.network.request.ProductRegistrationRequest
import com.galvemex.sennheiser.tvclear.network.response.IdResponse
import com.galvemex.sennheiser.tvclear.network.response.ProductRegistrationResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface ProductRegistrationApi {

    @POST("v1/product/registration")
    fun registerProduct(@Body request: ProductRegistrationRequest): Call<IdResponse>

    @GET("v1/product/registration")
    fun getProductRegistrations(): Call<List<ProductRegistrationResponse>>
}
