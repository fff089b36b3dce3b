/*
 * Account data that Gson maps from JSON keys such as "sub" for id; only id and email are declared
 * non-null.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class Account(
    @SerializedName("sub")
    val id: String,

    @SerializedName("email")
    val email: String,

    @SerializedName("country")
    val country: String?,

    @SerializedName("name")
    val name: String?,

    @SerializedName("given_name")
    val givenName: String?,

    @SerializedName("family_name")
    val familyName: String?
)
