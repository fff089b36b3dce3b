package com.galvemex.sennheiser.tvclear.ui.drarirex.language

import androidx.databinding.ObservableField
import app.settings.LanguageSelectionModel
import app.setup.Language

/** The language screen's state: the language in use and the one the user chose. */
class VpLanguageSelectionViewData(
    @JvmField val selectedLanguage: Selection = Selection()
) : LanguageSelectionModel(ObservableField(), selectedLanguage) {

    class Selection : ObservableField<Language>() {
        val value: Language?
            get() = get()
    }
}
