package network.api

import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * Where the web APIs are reached. The base URLs in ApiServices are placeholders: every call goes
 * to the scheme, host and port that the system property "webapi.host" names (default
 * http://127.0.0.1:8089, the stand-in server on this machine), keeping the placeholder's path.
 */
object ApiHost {

  const val PROPERTY = "webapi.host"

  fun url(placeholder: String): String {
    val host = System.getProperty(PROPERTY, "http://127.0.0.1:8089").toHttpUrl()
    return placeholder.toHttpUrl().newBuilder()
      .scheme(host.scheme)
      .host(host.host)
      .port(host.port)
      .build()
      .toString()
  }
}
