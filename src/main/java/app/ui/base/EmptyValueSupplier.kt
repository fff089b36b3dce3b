/*
 * Function object whose call observes the repository with an empty serial, typed as a nullable
 * string.
 */
package app.ui.base

import androidx.lifecycle.LiveData
import app.repository.observeBySerial

object EmptyValueSupplier : () -> LiveData<String?> {
  override fun invoke(): LiveData<String?> {
    return observeBySerial("")
  }
}
