package app.keyevent

import e2.d_2
import r0.e_2

/**
 * Key under which a [KeyInputNode] provides itself to its children; null where there is none.
 */
internal val KeyInputNodeKey: e_2<KeyInputNode?> = d_2.w { null }
