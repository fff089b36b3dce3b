/*
 * Function object whose call observes the repository with an empty serial, typed as a nullable
 * Product.
 */
package app.ui.base

import androidx.lifecycle.LiveData
import app.model.Product
import app.repository.observeBySerial

object EmptyStringSupplier : () -> LiveData<Product?> {
  override fun invoke(): LiveData<Product?> {
    return observeBySerial("")
  }
}
