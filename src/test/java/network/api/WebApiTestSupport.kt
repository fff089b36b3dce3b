package network.api

import com.galvemex.sennheiser.tvclear.typeconverter.TypeConverter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import stubs.webapi.WebApiServer
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * The web API stand-in of the tests, with "webapi.host" pointing at it. Tests with other shadows
 * run in another Robolectric sandbox, which holds its own copy of this object and so its own
 * server, while the system property is one for the whole run: each access points it back at this
 * sandbox's server, so that the services the app builds here reach the server that the test sees.
 */
object WebApiTestSupport {
  private val started: WebApiServer by lazy { WebApiServer.start(0).also { load(it) } }

  val server: WebApiServer
    get() = started.also { System.setProperty(ApiHost.PROPERTY, it.url()) }

  /** The server as its data file leaves it: what earlier tests stored or added there is gone. */
  fun reset() {
    server.reset()
    load(server)
  }

  private fun load(server: WebApiServer) =
    WebApiServer::class.java.getResourceAsStream("data.txt").use { data -> server.load(data) }

  /**
   * A Retrofit service on the placeholder base URL, resolved through ApiHost (pointed at the
   * server [at]). ApiServices itself
   * is out of the build until its interceptors and authenticator compile.
   */
  fun <S> service(api: Class<S>, placeholder: String, token: String? = null, at: WebApiServer = server): S {
    System.setProperty(ApiHost.PROPERTY, at.url())
    val client = OkHttpClient.Builder()
    if (token != null) {
      client.addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", "Bearer $token").build()) }
    }
    return Retrofit.Builder()
      .baseUrl(ApiHost.url(placeholder))
      .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(TypeConverter).addLast(KotlinJsonAdapterFactory()).build()))
      .client(client.build())
      .build()
      .create(api)
  }

  /** Enqueues the call with an ApiCallback and waits for what it hands on. */
  fun <T> await(call: Call<T>): Pair<T?, ApiError?> {
    val done = CountDownLatch(1)
    var result: Pair<T?, ApiError?> = null to null
    call.enqueue(object : ApiCallback<T>() {
      override fun onSuccess(value: T?) { result = value to null; done.countDown() }
      override fun onError(error: ApiError?) { result = null to error; done.countDown() }
    })
    check(done.await(10, TimeUnit.SECONDS)) { "no answer" }
    return result
  }
}
