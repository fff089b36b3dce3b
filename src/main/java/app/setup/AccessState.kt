/*
 * Three access states whose text form is their lowercase label.
 */
package app.setup

enum class AccessState (val label: String) {
    Unknown("unknown"),
    Allowed("allowed"),
    Denied("denied");

    override fun toString(): String {
        return label
    }
}
