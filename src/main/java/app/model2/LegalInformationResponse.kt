/*
 * Gson model of the legal information. The privacy policy and the license agreement each carry a
 * version number and a languages map from string to string.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class LegalInformationResponse(
	@SerializedName("privacy_policy")
	val privacyPolicy: ContentResponse,

	@SerializedName("license_agreement")
	val licenseAgreement: ContentResponse
) {
	data class ContentResponse(
		@SerializedName("version")
		val version: Int,

		@SerializedName("languages")
		val languages: Map<String, String>
	)
}
