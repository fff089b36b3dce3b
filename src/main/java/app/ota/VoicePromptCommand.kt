/*
 * A function object that asks the firmware DAO, each time it is invoked, for LiveData of
 * voice-prompt firmware in the language fixed at construction.
 */
package app.ota

import androidx.lifecycle.LiveData
import app.model.Firmware
import app.repository.FirmwareMapper
import app.setup.Language
import app.update.UpdateFile

class VoicePromptCommand(val language: Language) : () -> LiveData<Firmware> {

    override fun invoke(): LiveData<Firmware> {
        return FirmwareMapper.firmwareDao.observeByLanguageAndType(language, UpdateFile.FileType.VoicePrompt)
    }
}
