package app.devicestatus

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.model.Firmware
import app.model.Product
import app.repository.observeBySerial
import arrow.core.Either
import app.repository.FirmwareMapper
import app.ui.base.ViewModelFactoryHelper
import nl.cynevo.t4.device.CynevoEarbuds
import app.update.UpdateFile.FileType

class DeviceStatusViewModel : ViewModelFactoryHelper() {

    val deviceStatus = DeviceStatusViewData()

    /**
     * Firmware entries per model other than voice prompts. The fragment recomputes the banner whenever either
     * emits.
     */
    val earbudsLiveData = FirmwareMapper.firmwareDao.observeByModelAndType("DP002E", FileType.VoicePrompt)
    val cradleLiveData = FirmwareMapper.firmwareDao.observeByModelAndType("DP002C", FileType.VoicePrompt)
    var firmwareUpdates = ArrayList<Firmware>()

    /**
     * The stored product of the connected earbuds: Right once it is found, Left while no earbuds
     * are connected or their product is not stored.
     */
    val statusLiveData: LiveData<Either<String, Product>> = connectedEarbuds.switchMap { earbuds: CynevoEarbuds? ->
        if (earbuds == null) MutableLiveData(Either.Left("no earbuds connected"))
        else observeBySerial(earbuds.leftSerialNumber).map { product: Product? ->
            if (product != null) Either.Right(product) else Either.Left("product not stored")
        }
    }

}
