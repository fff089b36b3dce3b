/*
 * Wraps one code string, exposed to Java as a field.
 */
package app.model

data class BetaCode(@JvmField val code: String)
