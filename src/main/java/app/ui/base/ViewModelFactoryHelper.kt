package app.ui.base

import androidx.lifecycle.LiveData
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
}
