/*
 * KillSwitchNotifier puts one of these values in the alertIntent extra to mark which alert is
 * requested.
 */
package app.killswitch2

enum class KillSwitchReason {
    UPDATE_REQUIRED,
    END_OF_LIFE
}
