/*
 * Holds the app's Retrofit services, each built lazily on first access. Every service goes through
 * createRetrofit, which adds a user-agent network interceptor and a Moshi converter. Only the
 * product registration service also adds a token authenticator and an auth interceptor.
 */
package network.api

import app.network.api.AppApi
import app.network.api.MsalConfigApi
import app.network.api.ProductRegistrationApi
import app.auth.TokenAuthenticator
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.galvemex.sennheiser.tvclear.typeconverter.TypeConverter
import app.net.interceptors.AuthTokenInterceptor
import app.net.interceptors.UserAgentInterceptor
import okhttp3.Authenticator
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

object ApiServices {

  val firmCastService: AppApi by lazy {
    createRetrofit(ApiHost.url("https://firmware-portal.example/api/")).create(AppApi::class.java)
  }

  val msalConfigService: MsalConfigApi by lazy {
    createRetrofit(ApiHost.url("https://config.iam.platform.example/com.example.tvapp/"))
      .create(MsalConfigApi::class.java)
  }

  val sConsumerService: ProductRegistrationApi by lazy {
    createRetrofit(
      ApiHost.url("https://api.platform.example/tvcprofile/api/"),
      TokenAuthenticator(),
      AuthTokenInterceptor()
    ).create(ProductRegistrationApi::class.java)
  }

  /**
   * Each call builds its own OkHttp client, so every service gets separate client settings.
   */
  fun createRetrofit(
    baseUrl: String,
    authenticator: Authenticator? = null,
    interceptor: Interceptor? = null
  ): Retrofit {
    val clientBuilder = OkHttpClient.Builder()
    clientBuilder.addNetworkInterceptor(UserAgentInterceptor())
    // Added as an application interceptor, so it runs before the network-level user-agent
    // interceptor.
    if (interceptor != null) {
      clientBuilder.addInterceptor(interceptor)
    }
    // OkHttp consults the authenticator when a response carries an authentication challenge.
    if (authenticator != null) {
      clientBuilder.authenticator(authenticator)
    }
     // KotlinJsonAdapterFactory is added last, so Moshi uses reflection only for types that
     // TypeConverter and the built-in adapters do not handle.
     return Retrofit.Builder()
      .baseUrl(baseUrl)
      .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(TypeConverter).addLast(KotlinJsonAdapterFactory()).build()))
      .client(clientBuilder.build())
      .build()
  }

}
