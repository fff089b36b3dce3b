package profiles

/**
 * The hearing-profile list: its rows report a tap to their [Listener].
 */
object ProfileList {
    interface Listener {
        fun onClick()
    }
}
