/*
 * Screen model that exposes the double-tap view data as its view model, along with a live list of
 * stored products.
 */
package app.doubletap

import androidx.lifecycle.LiveData
import app.model.Product
import app.repository.productDao
import app.screen.ScreenModel
import app.screen.ScreenViewModel

class ConfigurationDoubletapViewModel : ScreenModel() {
    val configuration = ConfigurationDoubletapViewData()
    override val viewModel: ScreenViewModel
        get() = configuration
    val products: LiveData<List<Product>> = productDao.observeProducts()
}
