/*
 * Function object whose call observes the repository by the cradle's serial number, typed as a
 * nullable Product.
 */
package app.ui.base

import androidx.lifecycle.LiveData
import app.model.Product
import app.repository.observeBySerial
import nl.cynevo.t4.device.CynevoCradle

class CradleSerialSupplier(val cradle: CynevoCradle) : () -> LiveData<Product?> {
  override fun invoke(): LiveData<Product?> {
    return observeBySerial(cradle.serialNumber)
  }
}
