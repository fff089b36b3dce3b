/*
 * Drives the connectivity callback by hand with capability objects built through Robolectric
 * shadows, and watches the shared ConnectivityState flag and a listener that records each value it
 * is told. That state is process-wide, so the teardown unregisters the listener and resets the
 * flag to false for later tests.
 */
package app.network

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.robolectric.RuntimeEnvironment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The network callback keeps the validated-network flag, and listeners hear only changes. */
@RunWith(RobolectricTestRunner::class)
class ConnectivityCallbackTest {
    private val connectivityManager = RuntimeEnvironment.getApplication()
        .getSystemService(ConnectivityManager::class.java)!!
    private val callback = ConnectivityCallback(connectivityManager)
    private val network = ShadowNetwork.newInstance(7)
    private val heard = mutableListOf<Boolean>()

    @After
    fun tearDown() {
        ConnectivityState.listeners.remove(this)
        ConnectivityState.setConnected(false)
    }

    /**
     * Every network built here has internet capability and only the validated capability varies,
     * so the test isolates the validation rule.
     */
    private fun capabilities(validated: Boolean): NetworkCapabilities =
        ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            if (validated) shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        }

    @Test
    fun onlyValidatedNetworksCountAndListenersHearEachFlipOnce() {
        ConnectivityState.listeners[this] = { heard.add(it) }

        callback.onCapabilitiesChanged(network, capabilities(validated = false))
        assertFalse(ConnectivityState.connected.get())

        callback.onCapabilitiesChanged(network, capabilities(validated = true))
        // A second validated event for the same network must not reach the listener again, which
        // is why the expected list holds a single true.
        callback.onCapabilitiesChanged(network, capabilities(validated = true))
        assertTrue(ConnectivityState.connected.get())

        callback.onLost(network)
        assertFalse(ConnectivityState.connected.get())
        assertEquals(listOf(true, false), heard)
    }
}
