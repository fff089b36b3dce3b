/*
 * Function object that fetches and activates Firebase Remote Config, then hands completion to a
 * DiagnosticsIntervalsListener holding the config and liveData.
 */
package app.repository

import androidx.lifecycle.MutableLiveData
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class BetaCodeCheckHandler(private val liveData: MutableLiveData<AuthState>) : (FirebaseRemoteConfig) -> Unit {
    override fun invoke(silentParams: FirebaseRemoteConfig) {
        silentParams.fetchAndActivate().addOnCompleteListener(DiagnosticsIntervalsListener(silentParams, liveData))
    }
}
