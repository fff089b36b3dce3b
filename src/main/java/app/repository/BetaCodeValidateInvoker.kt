package app.repository

import androidx.lifecycle.MutableLiveData

/**
 * Registers a TermsLoadListener bound to the same argument and liveData.
 */
class BetaCodeValidateInvoker(private val liveData: MutableLiveData<AuthState>) : (q8.b_2) -> Unit {
    override fun invoke(betaCode: q8.b_2) {
        betaCode.a().b(TermsLoadListener(betaCode, liveData))
    }
}
