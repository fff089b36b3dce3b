/*
 * Observable view state for the voice prompt preference and voice prompt language. Both fields
 * start empty until a value is set.
 */
package ui.drarirex

import androidx.databinding.ObservableField
import app.setup.Language
import nl.cynevo.t4.device.CynevoEarbuds
import viewdata.BaseViewData

data class DrariRexViewData(
    @JvmField val voicePromptSetting: ObservableField<CynevoEarbuds.VoicePromptPreference> = ObservableField(),
    @JvmField val voicePromptLanguage: ObservableField<Language> = ObservableField(),
    ): BaseViewData()
