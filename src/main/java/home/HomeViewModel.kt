package home

import androidx.lifecycle.MutableLiveData
import app.ui.base.ViewModelFactoryHelper
import com.sennheiser.tvclear.R

/**
 * Home's page, one for each item of the bottom navigation (the first is the default).
 */
class HomeViewModel : ViewModelFactoryHelper() {

    val page = MutableLiveData<HomePage>()

    enum class HomePage(val itemId: Int) {
        DeviceStatus(R.id.home_device_status),
        Settings(R.id.home_settings)
    }
}
