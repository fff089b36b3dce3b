package app.model

import s8.c_2

/**
 * Only id and email are required; country and every name part may be null.
 */
data class Account(
    @c_2("sub")
    val id: String,

    @c_2("email")
    val email: String,

    @c_2("country")
    val country: String?,

    @c_2("name")
    val name: String?,

    @c_2("given_name")
    val givenName: String?,

    @c_2("family_name")
    val familyName: String?
)
