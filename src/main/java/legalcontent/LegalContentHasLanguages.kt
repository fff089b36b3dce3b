/*
 * Pairs legal content with its languages; @JvmField exposes both as plain fields.
 */
package legalcontent

import app.model.LegalContent
import app.model.LegalContentLanguage

data class LegalContentHasLanguages(
    @JvmField val legalContent: LegalContent,
    @JvmField val languages: List<LegalContentLanguage>
)
