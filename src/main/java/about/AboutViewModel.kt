package about

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.deviceinfo.DeviceInfoModel
import app.model.Product
import app.repository.productDao
import app.ui.base.ViewModelFactoryHelper

/**
 * The About screen: [stateModel] holds the product last connected (its serial and firmware
 * versions) and the connected earbuds' name; [navigationEvent] carries screens to open.
 */
class AboutViewModel : ViewModelFactoryHelper() {
    val stateModel = DeviceInfoModel()

    val navigationEvent: LiveData<Intent> = MutableLiveData()

    private val products = productDao.observeProducts()
    private val productObserver = Observer<List<Product>> { list ->
        stateModel.product.set(list?.maxByOrNull { it.lastConnected })
        stateModel.deviceName.set(connectedEarbuds.value?.deviceName)
    }

    init {
        products.observeForever(productObserver)
    }

    override fun onCleared() {
        products.removeObserver(productObserver)
    }
}
