package ambient

import nl.cynevo.t4.device.CynevoEarbuds.AudioMode
import nl.cynevo.t4.device.CynevoEarbuds.TransparencyLevel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import settings.StandInSdk

/** The ambient-awareness view model sets the level and the mode on the stand-in earbuds. */
@RunWith(RobolectricTestRunner::class)
class AmbientViewModelTest {
    private val sdk = StandInSdk()

    @After
    fun tearDown() = sdk.stop()

    @Test
    fun levelIsSetPerModeAndARevertRestoresModeAndLevel() {
        val viewModel = AmbientViewModel()
        assertEquals(TransparencyLevel.Level2, viewModel.stateModel.transparency.get())

        // Both writes are sent back to back; the second must not send the first one's old level back.
        viewModel.setTransparency(TransparencyLevel.Level5)
        viewModel.setAudioMode(AudioMode.Profile3)
        sdk.run(2)
        assertEquals(listOf(2, 5, 4, 6), sdk.modeAndLevels())

        viewModel.setTransparency(TransparencyLevel.Level2)
        viewModel.setAudioMode(AudioMode.Profile1)
        sdk.run(2)
        assertEquals(listOf(0, 2, 4, 6), sdk.modeAndLevels())
    }
}
