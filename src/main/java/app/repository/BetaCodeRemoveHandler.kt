/*
 * Function object that fetches and activates Firebase Remote Config and passes completion to a
 * RatingRequestListener with the same config and liveData.
 */
package app.repository

import androidx.lifecycle.MutableLiveData
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class BetaCodeRemoveHandler(private val liveData: MutableLiveData<AuthState>) : (FirebaseRemoteConfig) -> Unit {
    override fun invoke(silentParams: FirebaseRemoteConfig) {
        silentParams.fetchAndActivate().addOnCompleteListener(RatingRequestListener(silentParams, liveData))
    }
}
