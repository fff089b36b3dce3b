package legalcontent

import app.model.LegalContent
import app.model.LegalContentLanguage

/**
 * Equality and hash code cover both the content and its language list.
 */
data class LegalContentHasLanguages(
    val legalContent: LegalContent,
    val languages: List<LegalContentLanguage>
)
