package app.devicestatus

import app.model.Firmware
import app.repository.FirmwareMapper
import app.ui.base.ViewModelFactoryHelper
import app.update.UpdateFile.FileType

class DeviceStatusViewModel : ViewModelFactoryHelper() {

    val deviceStatus = DeviceStatusViewData()

    /**
     * Voice-prompt firmware entries per model. The fragment recomputes the banner whenever either
     * emits.
     */
    val earbudsLiveData = FirmwareMapper.firmwareDao.observeFirmware("DP002E", FileType.VoicePrompt)
    val cradleLiveData = FirmwareMapper.firmwareDao.observeFirmware("DP002C", FileType.VoicePrompt)
    var firmwareUpdates = ArrayList<Firmware>()

}
