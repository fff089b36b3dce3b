/*
 * Inserts five firmware rows, two of them identical, reads them back through observed queries by
 * model, by type and by language, then deletes the versions other than one. Each observer is
 * registered before the insert, so every assertion reads the value delivered after the writes.
 */
package app.db

import app.model.Firmware
import app.setup.Language
import app.update.UpdateFile.FileType
import nl.cynevo.t4.device.FirmwareVersion
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Firmware found by the firmware check: by model and type, and older versions dropped. */
@RunWith(RobolectricTestRunner::class)
class FirmwareDaoTest {
    private val db = openTestDatabase()
    private val dao = db.settingsDao()

    @After
    fun close() = db.close()

    /**
     * The URL and checksum are derived from the version, so rows differ only in version, type,
     * model and language; model defaults to DP002E and language to none.
     */
    private fun firmware(version: String, type: FileType, model: String = "DP002E", language: Language? = null) =
        Firmware(FirmwareVersion(version), type, model, language, "http://127.0.0.1/$version", "sha-$version")

    @Test
    fun firmwareIsObservedByModelAndTypeAndOtherVersionsAreDeleted() {
        val earbuds = Observed(dao.observeByModelAndType("DP002E", FileType.VoicePrompt))
        val prompts = Observed(dao.observeByType(FileType.VoicePrompt))
        // The two identical 1.3 entries come back as one row, and the DP002C row stays out of the
        // DP002E list.
        dao.insertAll(arrayListOf(
            firmware("1.2", FileType.Firmware), firmware("1.3", FileType.Firmware),
            firmware("1.3", FileType.Firmware), firmware("2.0", FileType.Firmware, model = "DP002C"),
            firmware("5", FileType.VoicePrompt, language = Language.German)))

        // Versions come back highest first: 1.3 before 1.2.
        assertEquals(listOf("1.3", "1.2"), earbuds.latest()!!.map { it.version.asString() })
        assertEquals(Language.German, prompts.latest()!!.single().language)
        assertEquals("5",
            Observed(dao.observeByLanguageAndType(Language.German, FileType.VoicePrompt)).latest()!!.version.asString())

        // Keeps only 1.3 for this type and model; 1.2 is removed and the observer updates to a
        // single entry.
        dao.deleteOtherVersions(FileType.Firmware, "DP002E", FirmwareVersion("1.3"))
        assertEquals(listOf("1.3"), earbuds.latest()!!.map { it.version.asString() })
        assertEquals(1, Observed(dao.observeByModelAndType("DP002C", FileType.VoicePrompt)).latest()!!.size)
    }
}
