package app.repository

import androidx.lifecycle.MutableLiveData

/**
 * Registers a DiagnosticsIntervalsListener bound to the same argument and liveData.
 */
class BetaCodeCheckHandler(private val liveData: MutableLiveData<AuthState>) : (q8.b_2) -> Unit {
    override fun invoke(silentParams: q8.b_2) {
        silentParams.a().b(DiagnosticsIntervalsListener(silentParams, liveData))
    }
}
