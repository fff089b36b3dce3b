package com.galvemex.sennheiser.tvclear.typeconverter

import app.setup.ChipTarget
import setup.FirmwareType
import app.setup.Language
import app.update.UpdateFile
import com.galvemex.sennheiser.tvclear.network.response.error.ErrorResponse
import device.stats.DateFormats
import version.FirmwareVersion
import nl.cynevo.t4.device.CynevoEarbuds
import java.util.Date
import qc.g0_2
import qc.o_2
import tf.v0

object TypeConverter {
    @g0_2
    fun earbudSideToString(side: CynevoEarbuds.Earbud?): String? = when (side) {
        CynevoEarbuds.Earbud.Left -> "left"
        CynevoEarbuds.Earbud.Right -> "right"
        else -> null
    }

    @o_2
    fun stringToEarbudSide(value: String?): CynevoEarbuds.Earbud = when (value) {
        "left", "Left" -> CynevoEarbuds.Earbud.Left
        else -> CynevoEarbuds.Earbud.Right
    }

    /**
     * Null maps to null. A name that is not a ButtonFunction maps to Disabled instead of throwing.
     */
    fun stringToEarbudState(item: String?): CynevoEarbuds.ButtonFunction? {
        return try {
            return item?.let {
                CynevoEarbuds.ButtonFunction.valueOf(it)
            }
        } catch (e: Exception) {
            CynevoEarbuds.ButtonFunction.Disabled
        }
    }

    @o_2
    fun stringToFirmwareComponent(item: String?): ChipTarget? {
        // Null, or a value matching no ChipTarget, maps to null.
        return ChipTarget.values().firstOrNull {
            it.value == item
        }
    }

    @g0_2
    fun firmwareComponentToString(item: ChipTarget?): String? {
        return item?.value
    }

    fun stringToMode(item: String?): UpdateFile.FileType? {
        // A label matching no FileType maps to null.
        return UpdateFile.FileType.values().firstOrNull {
            it.label == item
        }
    }

    fun modeToString(item: UpdateFile.FileType?): String? {
        return item?.label
    }

    @g0_2
    fun dateToString(item: Date?): String? {
        return item?.let { DateFormats.standard.format(it) }
    }

    @o_2
    fun stringToDate(item: String?): Date? {
        // Text that DateFormats.standard cannot parse yields null instead of an exception.
        return try {
            item?.let { DateFormats.standard.parse(it) }
        } catch (e: Exception) {
            null
        }
    }

    @g0_2
    fun firmwareTypeToString(item: FirmwareType?): String? {
        return item?.value
    }

    @o_2
    fun stringToFirmwareType(item: String?): FirmwareType? {
        // Unknown or null strings map to null.
        return FirmwareType.values().firstOrNull { it.value == item }
    }

    @g0_2
    fun firmwareVersionToString(firmwareVersion: FirmwareVersion?): String? {
        return firmwareVersion?.asString()
    }

    @o_2
    fun stringFirmwareVersion(value: String?): FirmwareVersion? {
        return value?.let { FirmwareVersion(it) }
    }

    @g0_2
    fun errorDescriptionToString(item: ErrorResponse.ErrorDescription?): String? {
        return item?.toString()
    }

    @o_2
    fun stringToErrorDescription(item: String?): ErrorResponse.ErrorDescription? {
        return ErrorResponse.ErrorDescription.values().firstOrNull {
            it.apiValue == item
        }
    }

    @g0_2
    fun voicePromptLanguageToString(voicePromptLanguage: Language?): String? {
        return voicePromptLanguage?.toString()
    }

    @o_2
    fun stringToVoicePromptLanguage(value: String?): Language? {
        // Null stays null. A non-null value matching no abbreviation falls back to EnglishUS.
        return value?.let {
            Language.values().firstOrNull { voice ->
                voice.abbreviations.any { abbreviation -> it.v0(abbreviation) }
            } ?: Language.EnglishUS
        }
    }
}
