package app.languages

import androidx.databinding.ObservableField
import app.setup.Language

/**
 * A language card: its [language] and the field holding the language chosen on the screen, which
 * all cards share so that exactly the chosen card shows its check mark.
 */
open class LanguageItem(
    @JvmField val language: Language,
    @JvmField val selectedLanguage: ObservableField<Language>
)
