/*
 * Turns Android network callback events into one shared connected flag in ConnectivityState. A
 * network counts as connected only if its capabilities include NET_CAPABILITY_VALIDATED. Losing,
 * lost and unavailable events clear the flag. Events from different networks all write the same
 * flag, so the last event wins.
 */
package app.network

import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED

class ConnectivityCallback(val connectivityManager: ConnectivityManager) : ConnectivityManager.NetworkCallback() {

    override fun onBlockedStatusChanged(network: Network, blocked: Boolean) {
        // getNetworkCapabilities can return null for a network the manager no longer knows, and in
        // that case the flag is left unchanged.
        connectivityManager.getNetworkCapabilities(network)?.let {
            ConnectivityState.setConnected(it.hasCapability(NET_CAPABILITY_VALIDATED))
        }
    }

    override fun onAvailable(network: Network) {
        connectivityManager.getNetworkCapabilities(network)?.let {
            ConnectivityState.setConnected(it.hasCapability(NET_CAPABILITY_VALIDATED))
        }
    }

    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        // Uses the capabilities delivered with the event instead of querying the manager again.
        ConnectivityState.setConnected(networkCapabilities.hasCapability(NET_CAPABILITY_VALIDATED))
    }

    override fun onLinkPropertiesChanged(network: Network, linkProperties: LinkProperties) {
        connectivityManager.getNetworkCapabilities(network)?.let {
            ConnectivityState.setConnected(it.hasCapability(NET_CAPABILITY_VALIDATED))
        }
    }

    override fun onLosing(network: Network, maxMsToLive: Int) {
        // Clears the flag as soon as loss is announced, without waiting out maxMsToLive.
        ConnectivityState.setConnected(false)
    }

    override fun onLost(network: Network) {
        ConnectivityState.setConnected(false)
    }

    override fun onUnavailable() {
        ConnectivityState.setConnected(false)
    }
}
