package app.devicestatus

import ambient.setActiveAudioMode
import nl.cynevo.t4.CynevoServices
import nl.cynevo.t4.device.CynevoEarbuds.AudioMode
import nl.cynevo.t4.device.CynevoEarbuds.TransparencyLevel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import settings.StandInSdk

/**
 * Home's quick ambient level goes to the stand-in earbuds as the level it shows (Profile1's),
 * whichever audio mode is active.
 */
@RunWith(RobolectricTestRunner::class)
class QuickAmbientLevelTest {
    private val sdk = StandInSdk()

    @After
    fun tearDown() = sdk.stop()

    @Test
    fun levelIsSentAsProfile1sWhicheverModeIsActive() {
        TransparencyLevel.Level5.update()
        sdk.run(2)
        assertEquals(listOf(0, 5, 4, 6), sdk.modeAndLevels())

        CynevoServices.connectedEarbuds.value!!.setActiveAudioMode(AudioMode.Profile2) { }
        sdk.run(2)
        TransparencyLevel.Off.update()
        sdk.run(2)
        assertEquals(listOf(1, 0, 4, 6), sdk.modeAndLevels())
    }
}
