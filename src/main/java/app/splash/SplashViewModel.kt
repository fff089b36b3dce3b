package app.splash

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.repository.AuthState
import app.repository.BetaCodeCheckHandler
import app.repository.BetaCodeRemoveHandler
import app.repository.BetaCodeValidateHandler
import app.repository.BetaCodeValidateInvoker
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.ui.base.ViewModelFactoryHelper

class SplashViewModel : ViewModelFactoryHelper() {

    // The view data is created here but not kept.
    init {
        SplashViewData()
    }

    /**
     * Each state pairs with the LiveData field of the matching name.
     */
    val introState = MediatorLiveData<AuthState>()
    val regionState = MediatorLiveData<AuthState>()
    val readyState = MediatorLiveData<AuthState>()
    val connectedState = MediatorLiveData<AuthState>()

    var introLiveData: LiveData<AuthState>? = null

    var regionLiveData: LiveData<AuthState>? = null

    var readyLiveData: LiveData<AuthState>? = null

    var connectedLiveData: LiveData<AuthState>? = null

    // Each state starts as loading (3) and is filled in when its remote-config fetch completes:
    // legal texts, diagnostics intervals, the rating flag and the beta-code check.
    init {
        // Init blocks and property initializers run in source order, so the mediators are set and
        // the LiveData fields still null when passed in.
        introLiveData = switchLiveData(introLiveData, introState) {
            val liveData = MutableLiveData(AuthState(3, null))
            // The task gets the same liveData returned below, so its results reach whoever
            // observes it.
            BetaCodeValidateInvoker(liveData)(FirebaseRemoteConfig.getInstance())
            liveData
        }
        regionLiveData = switchLiveData(regionLiveData, regionState) {
            val liveData = MutableLiveData(AuthState(3, null))
            BetaCodeCheckHandler(liveData)(FirebaseRemoteConfig.getInstance())
            liveData
        }
        readyLiveData = switchLiveData(readyLiveData, readyState) {
            val liveData = MutableLiveData(AuthState(3, null))
            BetaCodeRemoveHandler(liveData)(FirebaseRemoteConfig.getInstance())
            liveData
        }
        connectedLiveData = switchLiveData(connectedLiveData, connectedState) {
            val liveData = MutableLiveData(AuthState(3, null))
            BetaCodeValidateHandler(liveData)(FirebaseRemoteConfig.getInstance())
            liveData
        }
    }

}
