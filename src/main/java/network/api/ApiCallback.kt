package network.api

import com.galvemex.sennheiser.tvclear.network.response.error.ErrorResponse
import com.galvemex.sennheiser.tvclear.typeconverter.TypeConverter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonEncodingException
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException
import java.net.SocketTimeoutException

/**
 * The app's Retrofit callback: a successful answer's body goes to onSuccess (null when it has
 * none), every failure goes to onError as an ApiError.
 */
abstract class ApiCallback<T> : Callback<T> {

  abstract fun onSuccess(result: T?)

  abstract fun onError(error: ApiError?)

  override fun onResponse(call: Call<T>, response: Response<T>) {
    if (response.isSuccessful) {
      onSuccess(response.body())
      return
    }
    val status = response.code()
    val type = when {
      status == 401 || status == 403 -> ApiErrorType.Unauthorized
      status >= 500 -> ApiErrorType.Server
      else -> ApiErrorType.Request
    }
    onError(ApiError(type, readErrorResponse(response), status))
  }

  override fun onFailure(call: Call<T>, t: Throwable) {
    val type = when (t) {
      is JsonDataException, is JsonEncodingException -> ApiErrorType.Parse
      is SocketTimeoutException -> ApiErrorType.Timeout
      is IOException -> ApiErrorType.Network
      else -> ApiErrorType.Unknown
    }
    onError(ApiError(type))
  }

  /** The error body as an ErrorResponse, or null when it has another shape. */
  private fun readErrorResponse(response: Response<T>): ErrorResponse? =
    try {
      response.errorBody()?.source()?.let { errorAdapter.fromJson(it) }
    } catch (e: IOException) {
      null
    } catch (e: JsonDataException) {
      null
    }

  private companion object {
    // read as ApiServices reads bodies
    val errorAdapter = Moshi.Builder().add(TypeConverter).addLast(KotlinJsonAdapterFactory()).build()
      .adapter(ErrorResponse::class.java)
  }
}
