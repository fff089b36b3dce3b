/*
 * Pairs a legal document type with its integer version number.
 */
package app.model

import app.setup.LegalDocument

data class LegalContent(@JvmField val type: LegalDocument, @JvmField val version: Int)
