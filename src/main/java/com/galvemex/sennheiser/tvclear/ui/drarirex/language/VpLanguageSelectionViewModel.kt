package com.galvemex.sennheiser.tvclear.ui.drarirex.language

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.drarirex.item.VpLanguageItem
import app.list.delegate.DelegateItem
import app.setup.Language
import app.ui.base.ViewModelFactoryHelper

/** View model of the voice prompt language screen: one row per language, sharing the choice. */
class VpLanguageSelectionViewModel : ViewModelFactoryHelper() {
    val viewData = VpLanguageSelectionViewData()

    val languages: LiveData<List<DelegateItem>> =
        MutableLiveData(Language.values().map { VpLanguageItem(it, viewData.selectedLanguage) })
}
