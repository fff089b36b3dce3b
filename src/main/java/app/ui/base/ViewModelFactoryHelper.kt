package app.ui.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import nl.cynevo.t4.CynevoServices
import nl.cynevo.t4.device.CynevoCradle
import nl.cynevo.t4.device.CynevoEarbuds

/**
 * Base of every view model of the app. BaseActivity and BaseFragment create their view model
 * through ViewModelProvider, so each subclass keeps a no-argument constructor. Every screen can
 * follow the devices that the SDK has connected.
 */
open class ViewModelFactoryHelper : ViewModel() {
    val connectedEarbuds: LiveData<CynevoEarbuds> = CynevoServices.connectedEarbuds

    val connectedCradle: LiveData<CynevoCradle> = CynevoServices.connectedCradle

    /**
     * Points [mediator] at a new source made by [load], dropping the [current] one, and returns the
     * new source. While the mediator is observed it passes on each value of its source.
     */
    fun <T> switchLiveData(current: LiveData<T>?, mediator: MediatorLiveData<T>, load: () -> LiveData<T>): LiveData<T> {
        current?.let { mediator.removeSource(it) }
        return load().also { source -> mediator.addSource(source) { mediator.value = it } }
    }
}
