package app.ui.base

import androidx.lifecycle.LiveData
import app.repository.observeBySerial
import nl.cynevo.t4.device.CynevoCradle

class CradleSerialSupplier(val cradle: CynevoCradle) : () -> LiveData<String?> {
  override fun invoke(): LiveData<String?> {
    // serialNumber is read on each invoke, not at construction.
    return observeBySerial(cradle.serialNumber)
  }
}
