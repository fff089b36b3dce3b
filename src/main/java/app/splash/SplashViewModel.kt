package app.splash

import androidx.lifecycle.LiveData
import androidx.lifecycle.q_2
import androidx.lifecycle.s
import app.base.BaseViewData
import app.repository.AuthState
import app.repository.ConnectedStateTask
import app.repository.IntroStateTask
import app.repository.ReadyStateTask
import app.repository.RegionStateTask
import app.ui.base.ViewModelFactoryHelper

class SplashViewModel : ViewModelFactoryHelper() {

    // The view data is created here but not kept.
    init {
        SplashViewData()
    }

    /**
     * Each state pairs with the LiveData field of the matching name.
     */
    val introState = q_2<AuthState>()
    val regionState = q_2<AuthState>()
    val readyState = q_2<AuthState>()
    val connectedState = q_2<AuthState>()

    var introLiveData: LiveData<AuthState>? = null

    var regionLiveData: LiveData<AuthState>? = null

    var readyLiveData: LiveData<AuthState>? = null

    var connectedLiveData: LiveData<AuthState>? = null

    // Each state starts with a default value and is filled in by a background task.
    init {
        // Init blocks and property initializers run in source order, so the q_2 fields are set and
        // the LiveData fields still null when passed in.
        introLiveData = switchLiveData(introLiveData, introState) {
            val liveData = s(AuthState())
            // The task gets the same liveData returned below, so its results reach whoever
            // observes it.
            BaseViewData.launchTask(IntroStateTask(liveData))
            liveData
        }
        regionLiveData = switchLiveData(regionLiveData, regionState) {
            val liveData = s(AuthState())
            BaseViewData.launchTask(RegionStateTask(liveData))
            liveData
        }
        readyLiveData = switchLiveData(readyLiveData, readyState) {
            val liveData = s(AuthState())
            BaseViewData.launchTask(ReadyStateTask(liveData))
            liveData
        }
        connectedLiveData = switchLiveData(connectedLiveData, connectedState) {
            val liveData = s(AuthState())
            BaseViewData.launchTask(ConnectedStateTask(liveData))
            liveData
        }
    }

}
