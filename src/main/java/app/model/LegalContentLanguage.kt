package app.model

import app.setup.LegalDocument

/**
 * Holds one legal document's content in one language, identified by a plain string.
 */
data class LegalContentLanguage(val language: String, val content: String, val type: LegalDocument)
