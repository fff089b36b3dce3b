/*
 * Saves three legal bundles, each a document entry with English and Dutch texts, and reads back
 * the stored version and the per-language texts. getVersion is 0 on an empty database and
 * afterwards reports the license agreement's version, not the privacy policy's higher 9. After a
 * second license save it reports 4, and the license texts are the newer ones. A language that was
 * never saved yields null from its observed query.
 */
package app.db

import app.model.LegalContent
import app.model.LegalContentLanguage
import app.setup.LegalDocument
import legalcontent.LegalContentHasLanguages
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Legal content: the accepted license version and each document's text per language. */
@RunWith(RobolectricTestRunner::class)
class LegalContentDaoTest {
    private val db = openTestDatabase()
    private val dao = db.sessionDao()

    @After
    fun close() = db.close()

    /**
     * Each language row carries the text with its own code appended, so an assertion can tell
     * which language came back.
     */
    private fun bundle(type: LegalDocument, version: Int, text: String) = LegalContentHasLanguages(
        LegalContent(type, version),
        listOf(LegalContentLanguage("en", "$text en", type), LegalContentLanguage("nl", "$text nl", type))
    )

    @Test
    fun currentVersionIsTheLicenseAgreementsAndTextsAreFoundByLanguage() {
        assertEquals(0, dao.getVersion())
        // Observed before anything is saved; the row arrives through the LiveData once it is
        // written.
        val privacy = Observed(dao.findContentLanguage(LegalDocument.PrivacyPolicy, "nl"))

        dao.saveBundle(bundle(LegalDocument.PrivacyPolicy, 9, "privacy"))
        dao.saveBundle(bundle(LegalDocument.LicenseAgreement, 3, "license"))
        dao.saveBundle(bundle(LegalDocument.LicenseAgreement, 4, "license v4"))

        assertEquals(4, dao.getVersion())
        assertEquals(LegalContentLanguage("nl", "privacy nl", LegalDocument.PrivacyPolicy), privacy.latest())
        assertEquals("license v4 en",
            Observed(dao.findContentLanguage(LegalDocument.LicenseAgreement, "en")).latest()!!.content)
        assertNull(Observed(dao.findContentLanguage(LegalDocument.LicenseAgreement, "de")).latest())
    }
}
