package app.ui.base

import androidx.lifecycle.LiveData
import app.repository.observeBySerial
import nl.cynevo.t4.device.CynevoEarbuds

class EarbudsAddressSupplier(val earbuds: CynevoEarbuds) : () -> LiveData<String?> {
  override fun invoke(): LiveData<String?> {
    // Keyed by the left earbud's address only.
    return observeBySerial(earbuds.leftAddress)
  }
}
