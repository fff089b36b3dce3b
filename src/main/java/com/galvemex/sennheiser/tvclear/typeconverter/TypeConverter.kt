/*
 * Converts app enums, dates, firmware versions and languages to and from strings. Functions marked
 * @ToJson or @FromJson act as Moshi adapters when this object is registered. Most readers look up
 * the enum constant whose label or value equals the string and return null when none does. Earbud
 * side and voice language fall back to a default instead.
 */
package com.galvemex.sennheiser.tvclear.typeconverter

import app.setup.ChipTarget
import app.setup.FirmwareType
import app.setup.Language
import app.update.UpdateFile
import com.galvemex.sennheiser.tvclear.network.response.error.ErrorResponse
import device.stats.DateFormats
import nl.cynevo.t4.device.FirmwareVersion
import nl.cynevo.t4.device.CynevoEarbuds
import java.util.Date
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

object TypeConverter {
    @JvmStatic @ToJson
    fun earbudSideToString(side: CynevoEarbuds.Earbud?): String? = when (side) {
        CynevoEarbuds.Earbud.Left -> "left"
        CynevoEarbuds.Earbud.Right -> "right"
        else -> null
    }

    /**
     * Any value other than "left" or "Left", including null and "LEFT", reads as Right.
     */
    @JvmStatic @FromJson
    fun stringToEarbudSide(value: String?): CynevoEarbuds.Earbud = when (value) {
        "left", "Left" -> CynevoEarbuds.Earbud.Left
        else -> CynevoEarbuds.Earbud.Right
    }

    /**
     * Null gives null. A string that is not an exact ButtonFunction constant name makes valueOf
     * throw, which is caught and turned into Disabled.
     */
    @JvmStatic
    fun stringToEarbudState(item: String?): CynevoEarbuds.ButtonFunction? {
        return try {
            return item?.let {
                CynevoEarbuds.ButtonFunction.valueOf(it)
            }
        } catch (e: Exception) {
            CynevoEarbuds.ButtonFunction.Disabled
        }
    }

    @JvmStatic @FromJson
    fun stringToFirmwareComponent(item: String?): ChipTarget? {
        return ChipTarget.values().firstOrNull {
            it.label == item
        }
    }

    @JvmStatic @ToJson
    fun firmwareComponentToString(item: ChipTarget?): String? {
        return item?.label
    }

    @JvmStatic
    fun stringToMode(item: String?): UpdateFile.FileType? {
        return UpdateFile.FileType.values().firstOrNull {
            it.label == item
        }
    }

    @JvmStatic
    fun modeToString(item: UpdateFile.FileType?): String? {
        return item?.label
    }

    @JvmStatic @ToJson
    fun dateToString(item: Date?): String? {
        return item?.let { DateFormats.standard.format(it) }
    }

    /**
     * Unparseable text returns null instead of throwing, so a bad date does not abort the whole
     * JSON read.
     */
    @JvmStatic @FromJson
    fun stringToDate(item: String?): Date? {
        return try {
            item?.let { DateFormats.standard.parse(it) }
        } catch (e: Exception) {
            null
        }
    }

    @JvmStatic @ToJson
    fun firmwareTypeToString(item: FirmwareType?): String? {
        return item?.value
    }

    @JvmStatic @FromJson
    fun stringToFirmwareType(item: String?): FirmwareType? {
        return FirmwareType.values().firstOrNull { it.value == item }
    }

    @JvmStatic @ToJson
    fun firmwareVersionToString(firmwareVersion: FirmwareVersion?): String? {
        return firmwareVersion?.asString()
    }

    @JvmStatic @FromJson
    fun stringFirmwareVersion(value: String?): FirmwareVersion? {
        return value?.let { FirmwareVersion(it) }
    }

    /**
     * Writes the constant name, such as ProfileInactive, whereas stringToErrorDescription matches
     * apiValue, such as profile_inactive.
     */
    @JvmStatic @ToJson
    fun errorDescriptionToString(item: ErrorResponse.ErrorDescription?): String? {
        return item?.toString()
    }

    @JvmStatic @FromJson
    fun stringToErrorDescription(item: String?): ErrorResponse.ErrorDescription? {
        return ErrorResponse.ErrorDescription.values().firstOrNull {
            it.apiValue == item
        }
    }

    @JvmStatic @ToJson
    fun voicePromptLanguageToString(voicePromptLanguage: Language?): String? {
        return voicePromptLanguage?.toString()
    }

    /**
     * Picks the first Language, in declaration order, that has a code contained anywhere in the
     * value. A non-null value matching none becomes EnglishUS.
     */
    @JvmStatic @FromJson
    fun stringToVoicePromptLanguage(value: String?): Language? {
        return value?.let {
            Language.values().firstOrNull { voice ->
                voice.codes.any { abbreviation -> it.contains(abbreviation) }
            } ?: Language.EnglishUS
        }
    }
}
