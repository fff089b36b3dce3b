/*
 * Gson model holding three interval values. A missing key falls back to DEFAULT, which is 24 * 60
 * = 1440.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class DiagnosticsIntervalsResponse(
	@SerializedName("event_logs")
	val eventLogs: Int = DEFAULT,

	@SerializedName("earbud_statistics")
	val earbudStatistics: Int = DEFAULT,

	@SerializedName("cradle_statistics")
	val cradleStatistics: Int = DEFAULT
) {
	companion object {
		const val DEFAULT = 24 * 60
	}
}
