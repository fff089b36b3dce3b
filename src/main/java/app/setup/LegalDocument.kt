/*
 * Two legal documents, each printed as its lowercase underscore key.
 */
package app.setup

enum class LegalDocument(val key: String) {
    PrivacyPolicy("privacy_policy"),
    LicenseAgreement("license_agreement");

    override fun toString(): String {
        return key
    }
}
