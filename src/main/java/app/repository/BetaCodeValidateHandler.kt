package app.repository

import androidx.lifecycle.MutableLiveData
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import listeners.BetaCodeValidateListener

/**
 * Registers a BetaCodeValidateListener that posts the fetch outcome to liveData.
 */
class BetaCodeValidateHandler(private val liveData: MutableLiveData<AuthState>) : (FirebaseRemoteConfig) -> Unit {
    override fun invoke(ratingData: FirebaseRemoteConfig) {
        ratingData.fetchAndActivate().addOnCompleteListener(BetaCodeValidateListener(liveData))
    }
}
