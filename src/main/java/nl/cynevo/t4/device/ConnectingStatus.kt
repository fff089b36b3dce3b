package nl.cynevo.t4.device

/**
 * Whether the SDK is connecting to the earbuds and to the cradle right now.
 */
data class ConnectingStatus(var earbuds: Boolean, var cradle: Boolean)
