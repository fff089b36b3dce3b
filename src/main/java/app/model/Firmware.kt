/*
 * Metadata for one firmware file, including its URL and SHA-256 hash.
 */
package app.model

import app.setup.Language
import app.update.UpdateFile
import nl.cynevo.t4.device.FirmwareVersion

data class Firmware(
    @JvmField val version: FirmwareVersion,
    @JvmField val type: UpdateFile.FileType,
    @JvmField val model: String,
    @JvmField val language: Language?,
    @JvmField val url: String,
    @JvmField val sha256: String
) {
    /**
     * Set once at construction; as a body property, equals and hashCode ignore it.
     */
    var cacheKey = "${version}_${sha256}_${language}"
}
