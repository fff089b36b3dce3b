package app.repository

import androidx.lifecycle.MutableLiveData

/**
 * Registers a RatingRequestListener bound to the same argument and liveData.
 */
class BetaCodeRemoveHandler(private val liveData: MutableLiveData<AuthState>) : (q8.b_2) -> Unit {
    override fun invoke(silentParams: q8.b_2) {
        silentParams.a().b(RatingRequestListener(silentParams, liveData))
    }
}
