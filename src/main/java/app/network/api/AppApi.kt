/*
 * Retrofit endpoints that post request bodies to paths relative to the service base URL.
 * Statistics and event logs expect no response body (Unit), while the firmware check returns a
 * FirmwareCheckResponse. Each method returns an unexecuted Call that the caller must enqueue or
 * execute.
 */
package app.network.api

import com.galvemex.sennheiser.tvclear.network.request.FirmwareCheckRequest
import com.galvemex.sennheiser.tvclear.network.request.SendEventLogsRequest
import com.galvemex.sennheiser.tvclear.network.request.SendStatisticsRequest
import com.galvemex.sennheiser.tvclear.network.response.FirmwareCheckResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface AppApi {

    @POST("v1/statistics")
    fun sendStatistics(@Body request: SendStatisticsRequest): Call<Unit>

    @POST("v2/log")
    fun sendEventLogs(@Body request: SendEventLogsRequest): Call<Unit>

    @POST("firmware/check")
    fun checkFirmware(@Body request: FirmwareCheckRequest): Call<FirmwareCheckResponse>
}
