package app.setup

/**
 * What a firmware entry of the firmware check updates: the earbuds, the cradle, or the voice
 * prompts. The order is relied on (0 earbuds, 1 cradle); value is the text that the web API, the
 * push messages and the database use.
 */
enum class FirmwareType(val value: String) {
    Earbuds("earbuds"),
    Cradle("cradle"),
    DrariRex("voice_prompts")
}
