package app.model

import app.setup.Language
import app.update.UpdateFile
import fg.FirmwareVersion

data class Firmware(
    val version: FirmwareVersion,
    val type: UpdateFile.FileType,
    val model: String,
    val language: Language?,
    val url: String,
    val sha256: String
) {
    /**
     * Declared in the body, so equals and copy ignore it; a null language appears as "null".
     */
    var cacheKey = "${version}_${sha256}_${language}"
}
