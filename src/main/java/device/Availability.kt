package device

/**
 * Whether the app may be used. BaseApp.availability starts as Available; every screen opens
 * DebugActivity once it is anything else.
 */
enum class Availability {
    Available,
    Unavailable
}
