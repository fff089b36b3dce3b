/*
 * Click handlers for the voice prompt setting and voice prompt language items.
 */
package ui.drarirex

interface DrariRexCallbacks {
    fun onVoicePromptSettingClick()
    fun onVoicePromptLanguageClick()
}
