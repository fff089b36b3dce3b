/*
 * View model that exposes legal content through a MediatorLiveData and a nullable LiveData
 * reference, which starts as null.
 */
package app.legal

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.model.LegalContentLanguage
import app.ui.base.ViewModelFactoryHelper

class LegalViewModel : ViewModelFactoryHelper() {
	init {
		LegalContentViewData()
	}

	val mutableContent = MediatorLiveData<LegalContentLanguage?>()
	var content: LiveData<LegalContentLanguage?>? = null
}
