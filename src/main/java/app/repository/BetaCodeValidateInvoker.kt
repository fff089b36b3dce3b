/*
 * Function object that fetches and activates Firebase Remote Config, then reports completion
 * through a TermsLoadListener given the config and liveData.
 */
package app.repository

import androidx.lifecycle.MutableLiveData
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class BetaCodeValidateInvoker(private val liveData: MutableLiveData<AuthState>) : (FirebaseRemoteConfig) -> Unit {
    override fun invoke(betaCode: FirebaseRemoteConfig) {
        betaCode.fetchAndActivate().addOnCompleteListener(TermsLoadListener(betaCode, liveData))
    }
}
