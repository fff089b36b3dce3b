/*
 * Holds mutable session fields, each null or zero until a caller sets it.
 */
package app.session

import h0.StateInitializer
import z0.PrimaryItem
import z0.SecondaryItem

class SessionState {
    var primaryItem: PrimaryItem? = null
    var secondaryItem: SecondaryItem? = null
    var initializer: StateInitializer? = null
    var timestamp: Long = 0
}
