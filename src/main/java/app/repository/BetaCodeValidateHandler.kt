package app.repository

import androidx.lifecycle.MutableLiveData
import listeners.BetaCodeValidateListener

/**
 * Registers a BetaCodeValidateListener with 1, the same argument and liveData.
 */
class BetaCodeValidateHandler(private val liveData: MutableLiveData<AuthState>) : (q8.b_2) -> Unit {
    override fun invoke(ratingData: q8.b_2) {
        ratingData.a().b(BetaCodeValidateListener(1, ratingData, liveData))
    }
}
