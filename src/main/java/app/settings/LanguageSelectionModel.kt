package app.settings

import androidx.databinding.ObservableField
import app.setup.Language

/**
 * A language choice as the toolbar-and-list layout shows it: the language in use
 * ([leftLanguage]) and the one chosen on the screen ([rightLanguage]); the layout's button shows
 * once a chosen language differs from the one in use.
 */
open class LanguageSelectionModel(
    @JvmField val leftLanguage: ObservableField<Language>,
    @JvmField val rightLanguage: ObservableField<Language>
)
