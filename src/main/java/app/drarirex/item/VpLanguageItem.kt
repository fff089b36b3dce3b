package app.drarirex.item

import androidx.databinding.ObservableField
import app.languages.LanguageItem
import app.list.delegate.DelegateItem
import app.setup.Language

/** A row of the voice prompt language list; a click chooses its language. */
class VpLanguageItem(language: Language, selectedLanguage: ObservableField<Language>) :
    LanguageItem(language, selectedLanguage), DelegateItem {

    fun onClick() {
        selectedLanguage.set(language)
    }

    override fun getContent(): Any = language
}
