package app.legal

import androidx.lifecycle.LiveData
import app.model.LegalContentLanguage
import app.repository.LegalRepositoryHolder
import app.setup.LegalDocument

/**
 * Contains logic to fetch the [LegalContentLanguage] of a legal document in the given language.
 */
class LegalContentLoader(private val type: LegalDocument, private val languageCode: String) : () -> LiveData<LegalContentLanguage?> {
	/**
	 * The database is queried again on every call, so results reflect its state at that moment.
	 */
	override fun invoke(): LiveData<LegalContentLanguage?> {
		return LegalRepositoryHolder.legalDao.findContentLanguage(type, languageCode)
	}
}
