/*
 * Describes a failed API call; statusCode is -1 when none is supplied.
 */
package network.api

import com.galvemex.sennheiser.tvclear.network.response.error.ErrorResponse

data class ApiError @JvmOverloads constructor(
  private val type: ApiErrorType,
  val errorResponse: ErrorResponse? = null,
  val statusCode: Int = -1
)
