/*
 * Process-wide connected flag, false at start. Each listener in the map is called only when
 * setConnected changes the value, so true followed by true notifies nobody.
 */
package app.network

import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean

object ConnectivityState {
    val connected = AtomicBoolean(false)

    val listeners = HashMap<Any, (Boolean) -> Unit>()

    fun setConnected(isConnected: Boolean) {
        val oldValue = connected.getAndSet(isConnected)
        if (isConnected != oldValue) {
            listeners.values.forEach { it.invoke(isConnected) }
        }
    }
}
