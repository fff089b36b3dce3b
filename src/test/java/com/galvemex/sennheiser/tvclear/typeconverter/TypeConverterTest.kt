/*
 * Runs TypeConverter's paired to-text and from-text functions in both directions. Known values
 * must come back unchanged, while null or unknown text gets a fixed result per type: null for
 * some, a default value for others.
 */
package com.galvemex.sennheiser.tvclear.typeconverter

import app.setup.ChipTarget
import app.setup.FirmwareType
import app.setup.Language
import app.update.UpdateFile
import nl.cynevo.t4.device.CynevoEarbuds
import nl.cynevo.t4.device.FirmwareVersion
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.util.Date

/** What the database and the JSON adapters make of stored text, including null and unknown text. */
class TypeConverterTest {
    @Test
    fun storedTextRoundTripsAndUnknownTextFallsBack() {
        // A fixed instant keeps the round trip the same on every run.
        val now = Date(1_700_000_000_000)
        assertEquals(now, TypeConverter.stringToDate(TypeConverter.dateToString(now)))
        // Text that is not a date gives null instead of an exception.
        assertNull(TypeConverter.stringToDate("yesterday"))

        for (language in Language.values()) {
            assertEquals(language, TypeConverter.stringToVoicePromptLanguage(TypeConverter.voicePromptLanguageToString(language)))
        }
        // The lowercase, hyphenated form is accepted as well.
        assertEquals(Language.German, TypeConverter.stringToVoicePromptLanguage("de-de"))
        // Unknown language text falls back to EnglishUS; only null gives null.
        assertEquals(Language.EnglishUS, TypeConverter.stringToVoicePromptLanguage("xx_xx"))
        assertNull(TypeConverter.stringToVoicePromptLanguage(null))

        // Unknown text gives Disabled, while null gives null.
        assertEquals(CynevoEarbuds.ButtonFunction.Disabled, TypeConverter.stringToEarbudState("Teleport"))
        assertNull(TypeConverter.stringToEarbudState(null))
        // A null side becomes Right, not null.
        assertEquals(CynevoEarbuds.Earbud.Right, TypeConverter.stringToEarbudSide(null))

        assertEquals(FirmwareType.Cradle, TypeConverter.stringToFirmwareType(TypeConverter.firmwareTypeToString(FirmwareType.Cradle)))
        assertNull(TypeConverter.stringToFirmwareType("toaster"))
        assertEquals(ChipTarget.Baseband, TypeConverter.stringToFirmwareComponent("baseband"))
        assertNull(TypeConverter.stringToMode("unknown"))
        assertEquals(UpdateFile.FileType.VoicePrompt, TypeConverter.stringToMode(TypeConverter.modeToString(UpdateFile.FileType.VoicePrompt)))
        // "1.2.10" checks that a two-digit part survives the round trip.
        assertEquals(FirmwareVersion("1.2.10"), TypeConverter.stringFirmwareVersion(TypeConverter.firmwareVersionToString(FirmwareVersion("1.2.10"))))
    }
}
