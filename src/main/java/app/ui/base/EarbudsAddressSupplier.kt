/*
 * Function object whose call observes the repository using the earbuds' left address as the
 * serial, typed as a nullable Product.
 */
package app.ui.base

import androidx.lifecycle.LiveData
import app.model.Product
import app.repository.observeBySerial
import nl.cynevo.t4.device.CynevoEarbuds

class EarbudsAddressSupplier(val earbuds: CynevoEarbuds) : () -> LiveData<Product?> {
  override fun invoke(): LiveData<Product?> {
    return observeBySerial(earbuds.leftAddress)
  }
}
