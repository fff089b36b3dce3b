/*
 * Maps supported languages to their tag codes and display-name string resources. Each language
 * accepts an underscore form and a hyphen form of its tag, and LanguageResolver turns an incoming
 * tag into a language.
 */
package app.setup

import com.sennheiser.tvclear.R

enum class Language(val codes: Array<String>, val nameResId: Int) {
    EnglishUS(arrayOf("en_us", "en-us"), R.string.vp_language_en_us),
    EnglishUK(arrayOf("en_gb", "en-gb"), R.string.vp_language_en_gb),
    Chinese(arrayOf("cn_ch", "cn-ch"), R.string.vp_language_cn_ch),
    Danish(arrayOf("dk_da", "dk-da"), R.string.vp_language_dk_da),
    Dutch(arrayOf("nl_nl", "nl-nl"), R.string.vp_language_nl_nl),
    French(arrayOf("fr_fr", "fr-fr"), R.string.vp_language_fr_fr),
    German(arrayOf("de_de", "de-de"), R.string.vp_language_de_de),
    Hungarian(arrayOf("hu_hu", "hu-hu"), R.string.vp_language_hu_hu),
    Italian(arrayOf("it_it", "it-it"), R.string.vp_language_it_it),
    Polish(arrayOf("ps_ps", "pl-pl"), R.string.vp_language_ps_ps),
    Portuguese(arrayOf("br_pt", "br-pt"), R.string.vp_language_br_pt),
    Spanish(arrayOf("es_es", "es-es"), R.string.vp_language_es_es),
    Swedish(arrayOf("se_sv", "se-sv"), R.string.vp_language_se_sv);

    object LanguageResolver {
        // First language with a matching code; falls back to EnglishUS.
        fun fromTag(tag: String?): Language {
            // Scans values() in declaration order and compares case-insensitively, so "EN-GB"
            // gives EnglishUK; a null or unrecognised tag matches no code and yields EnglishUS.
            return Language.values().find { v ->
                v.codes.any { c ->
                    c.equals(tag, ignoreCase = true)
                }
            } ?: EnglishUS
        }
    }

    /**
     * Prints the codes array, such as "[en_us, en-us]", not the constant name.
     */
    override fun toString(): String {
        return codes.contentToString()
    }
}
