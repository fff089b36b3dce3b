/*
 * The actions the double-tap screen's binding calls: open the double-tap activity, or detach.
 */
package app.doubletap

interface DoubleTapNavigator {
    fun openDoubleTap()
    fun detach()
}
