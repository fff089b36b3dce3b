/*
 * Turns firmware check response groups into Firmware records for one product. The file type comes
 * from the group's device type and, for earbuds, from each file's chip component. It also exposes
 * the DAOs used elsewhere: firmwareDao comes from settingsDao() and betaCodeDao from
 * firmwareDao().
 */
package app.repository

import com.galvemex.sennheiser.tvclear.network.response.FirmwareCheckResponse
import com.galvemex.sennheiser.tvclear.room.Database
import app.db.FirmwareDataSource
import app.setup.FirmwareType as DeviceType
import app.setup.ChipTarget
import app.model.Firmware
import app.model.Product
import app.update.UpdateFile

object FirmwareMapper {
    val firmwareDao: FirmwareDataSource = Database.getInstance().settingsDao()
    val betaCodeDao = Database.getInstance().firmwareDao()

    fun mapFirmwares(product: Product, groups: List<FirmwareCheckResponse.FirmwareResponse>): ArrayList<Firmware> {
        val firmwares = ArrayList<Firmware>()
        for (group in groups) {
            // Each file yields at most one record, carrying its group's version.
            for (file in group.files) {
                val version = group.version
                // Earbuds files without a file type are skipped.
                val type = when (group.type) {
                    // Host maps to Firmware and Baseband to GenericData, so one earbuds group can
                    // produce both types.
                    DeviceType.Earbuds -> when (file.component) {
                        ChipTarget.Host -> UpdateFile.FileType.Firmware
                        ChipTarget.Baseband -> UpdateFile.FileType.GenericData
                        // continue skips only this file and moves on to the next file of the
                        // group.
                        null -> continue
                    }
                    DeviceType.Cradle -> UpdateFile.FileType.Firmware
                    DeviceType.DrariRex -> UpdateFile.FileType.VoicePrompt
                }
                // Cradle files need the product's cradle model; the others use the earbuds model.
                val model = when (group.type) {
                    DeviceType.Earbuds -> product.earbudsModel
                    // When the product has no cradle model, every cradle file is skipped.
                    DeviceType.Cradle -> product.cradleModel ?: continue
                    DeviceType.DrariRex -> product.earbudsModel
                }
                // Language, url and sha256 come from the file itself.
                firmwares.add(Firmware(version, type, model, file.language, file.url, file.sha256))
            }
        }
        return firmwares
    }
}
