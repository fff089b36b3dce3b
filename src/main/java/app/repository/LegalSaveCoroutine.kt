/*
 * Saves the terms bundle and then the provider bundle in sequence through the legal DAO.
 */
package app.repository

import legalcontent.LegalContentHasLanguages

suspend fun saveLegal(terms: LegalContentHasLanguages, provider: LegalContentHasLanguages) {
    val legalDao = LegalRepositoryHolder.legalDao
    legalDao.saveBundle(terms)
    legalDao.saveBundle(provider)
}
