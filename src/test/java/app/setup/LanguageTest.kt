package app.setup

import org.junit.Assert.assertEquals
import org.junit.Test

/** A voice-prompt language tag matches its codes in either form and any case; others read as US English. */
class LanguageTest {
    @Test
    fun fromTagMatchesCodesIgnoringCaseAndFallsBackToEnglishUs() {
        assertEquals(Language.Polish, Language.LanguageResolver.fromTag("pl-PL"))
        assertEquals(Language.EnglishUK, Language.LanguageResolver.fromTag("en_gb"))
        assertEquals(Language.EnglishUS, Language.LanguageResolver.fromTag("xx_yy"))
        assertEquals(Language.EnglishUS, Language.LanguageResolver.fromTag(null))
    }
}
