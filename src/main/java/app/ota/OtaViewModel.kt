/*
 * Holds the update screen's view data together with live firmware queries. Voice-prompt firmware
 * for models "DP002E" and "DP002C" is observed through the firmware DAO. A mediator carries
 * progress, and a slot holds the device currently observed.
 */
package app.ota

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.model.Firmware
import app.repository.FirmwareMapper
import app.ui.base.ViewModelFactoryHelper
import app.update.UpdateFile

class OtaViewModel : ViewModelFactoryHelper() {

    val viewData = OtaViewData()

    val devices = ArrayList<Firmware>()

    val earbudsFirmware: LiveData<List<Firmware>> = FirmwareMapper.firmwareDao.observeByModelAndType("DP002E", UpdateFile.FileType.VoicePrompt)

    val cradleFirmware: LiveData<List<Firmware>> = FirmwareMapper.firmwareDao.observeByModelAndType("DP002C", UpdateFile.FileType.VoicePrompt)

    /**
     * Starts with no sources, so it emits nothing until a source is added to it.
     */
    val progress: MediatorLiveData<Firmware> = MediatorLiveData()

    /**
     * Null until a caller assigns the LiveData of the firmware being followed.
     */
    var currentDevice: LiveData<Firmware>? = null
}
