package app.ui.listeners

import androidx.databinding.ObservableField
import app.setup.AccessState

/** The privacy screen's state: the data-collection consent that its switch shows. */
class DeviceState(initial: AccessState) {
    @JvmField
    val access = ObservableField(initial)
}
