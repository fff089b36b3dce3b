package activityresult

import app.drarirex.language.VpLanguageDelegate

/**
 * The click handler of a language card: the card's binding holds it as the delegate's tag and
 * calls [onClick] when the card is tapped.
 */
fun interface PlayerListener : VpLanguageDelegate.VpLanguageTag {
    fun onClick()
}
