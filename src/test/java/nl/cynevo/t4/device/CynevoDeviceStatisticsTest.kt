/*
 * Reads statistics and event logs from the connected cradle and earbuds through StandInSdk. What
 * the callbacks hand over is collected in results, with failures recorded as the string "failure".
 * Each read is started first, then run() passes simulated time until it completes. A second read
 * while one is running, or a read after the earbuds have left, fails at once, without the looper
 * running.
 */
package nl.cynevo.t4.device

import callback.EventLogReadCallback
import callback.StatisticsReadCallback
import nl.cynevo.t4.CynevoServices
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import settings.StandInSdk

/** S9: statistics and the event log read from the stand-in devices, and cleared. */
@RunWith(RobolectricTestRunner::class)
class CynevoDeviceStatisticsTest {
    private lateinit var sdk: StandInSdk
    private val devices get() = sdk.devices
    private val results = mutableListOf<Any>()

    private val statistics = object : StatisticsReadCallback {
        override fun onFailure() {
            results += "failure"
        }

        override fun sendStatistics(tnBoxStatsList: List<List<Int>>) {
            results.add(tnBoxStatsList)
        }
    }

    @Before
    fun setUp() {
        sdk = StandInSdk()
    }

    @After
    fun tearDown() = sdk.stop()

    private fun run(seconds: Long = 10) = sdk.run(seconds)

    @Test
    fun readsAndClearsTheStatisticsOfBothDevices() {
        val cradle = CynevoServices.connectedCradle.value!!
        val earbuds = CynevoServices.connectedEarbuds.value!!

        // One eject counted by the cradle, one cradle exit by the earbuds (on both pages).
        cradle.readStatistics(statistics)
        run()
        earbuds.readStatistics(statistics)
        run()
        assertEquals(listOf(listOf(listOf(1, 0, 0, 0)), listOf(listOf(0, 1, 0, 0), listOf(0, 1, 0, 0))), results)

        results.clear()
        // clearStatistics reports true, and the next read returns a single page of zeros.
        cradle.clearStatistics { results += it }
        run()
        cradle.readStatistics(statistics)
        run()
        assertEquals(listOf(true, listOf(listOf(0, 0, 0, 0))), results)
    }

    @Test
    fun aStatisticsReadFailsAtOnceWhileAnotherRunsOrWithoutConnection() {
        val earbuds = CynevoServices.connectedEarbuds.value!!
        // The second call fails synchronously, before run(). The first call's pages arrive once
        // the looper runs, which makes two results.
        earbuds.readStatistics(statistics)
        earbuds.readStatistics(statistics)
        assertEquals(listOf<Any>("failure"), results)
        run()
        assertEquals(2, results.size)

        results.clear()
        devices.earbuds.goOutOfRange()
        run(1)
        earbuds.readStatistics(statistics)
        assertEquals(listOf<Any>("failure"), results)
    }

    @Test
    fun readsTheEventLogsOfBothEarbuds() {
        val earbuds = CynevoServices.connectedEarbuds.value!!
        // connect with an EventLogReadCallback reads the logs of both earbuds and hands them over
        // as primary, then secondary.
        earbuds.connect(object : EventLogReadCallback {
            override fun onFailure() {
                results += "failure"
            }

            override fun sendEventLogs(primary: List<String>, secondary: List<String>) {
                results.add(primary)
                results.add(secondary)
            }
        })
        run()
        // The cradle exit (event 2) is logged by both earbuds.
        assertEquals(listOf(listOf("02000000"), listOf("02000000")), results)
    }
}
