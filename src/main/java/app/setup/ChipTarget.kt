/*
 * Two chip targets whose toString returns the lowercase label.
 */
package app.setup

enum class ChipTarget(val label: String) {
    Host("host"),
    Baseband("baseband");

    override fun toString(): String {
        return label
    }
}
