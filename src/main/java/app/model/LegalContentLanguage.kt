/*
 * Holds a legal document's content text for one language string.
 */
package app.model

import app.setup.LegalDocument

data class LegalContentLanguage(@JvmField val language: String, @JvmField val content: String, @JvmField val type: LegalDocument)
