package bullets

/**
 * The two buttons of the account benefits list (the login step): the label (skip) and the
 * primary button (sign in).
 */
interface BulletCallbacks {
    fun onPrimaryClick()
    fun onSecondaryClick()
}
