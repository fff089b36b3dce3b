/*
 * Round-trips every LegalDocument constant through the repository's two converters. Types are
 * stored by their exact constant name, and a stored null converts back to null. Text that matches
 * no constant name, such as a lower-case form, throws, and the message names the refused value.
 */
package app.db

import app.setup.LegalDocument
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** How the legal document type is stored: by constant name, and unknown stored text is refused. */
class LegalContentRepositoryTest {
    @Test
    fun typesAreStoredByNameAndUnknownTextIsRefused() {
        for (type in LegalDocument.values()) {
            assertEquals(type.name, LegalContentRepository.legalTypeToString(type))
            assertEquals(type, LegalContentRepository.toLegalType(null, LegalContentRepository.legalTypeToString(type)))
        }
        assertNull(LegalContentRepository.toLegalType(null, null))
        val refused = runCatching { LegalContentRepository.toLegalType(null, "privacy_policy") }.exceptionOrNull()
        assertEquals("Can't convert value to enum, unknown value: privacy_policy", refused?.message)
    }
}
