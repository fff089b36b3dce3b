package presets

import nl.cynevo.t4.CynevoServices
import nl.cynevo.t4.device.CynevoEarbuds.AudioMode
import nl.cynevo.t4.device.CynevoEarbuds.TransparencyLevel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import settings.StandInSdk

/** The presets of audio profiles 2 and 3 are set on the stand-in earbuds. */
@RunWith(RobolectricTestRunner::class)
class AmbientAwarenessPresetsViewModelTest {
    private val sdk = StandInSdk()

    @After
    fun tearDown() = sdk.stop()

    @Test
    fun presetsOfProfiles2And3AreSetAndTheEditedProfileBecomesActive() {
        val viewModel = AmbientAwarenessPresetsViewModel()
        val viewData = viewModel.ambientAwarenessPresetsViewData
        assertEquals(listOf(TransparencyLevel.Level4, TransparencyLevel.Level6),
            listOf(viewData.ambientAwarenessPresets1Selection.latestValue, viewData.ambientAwarenessPresets2Selection.latestValue))

        viewModel.updateLevelForProfile(AudioMode.Profile2, TransparencyLevel.Level1)
        viewModel.updateLevelForProfile(AudioMode.Profile3, TransparencyLevel.Level7)
        sdk.run(2)
        // Active mode 2, then levels 2, 1 and 7 for profiles 1, 2 and 3: profile 1 keeps its
        // level, and the two edited profiles hold Level1 and Level7.
        assertEquals(listOf(2, 2, 1, 7), sdk.modeAndLevels())
        val earbuds = CynevoServices.connectedEarbuds.value!!
        assertEquals(listOf(TransparencyLevel.Level1, TransparencyLevel.Level7), listOf(earbuds.lastTransparencyLevel, earbuds.pendingTransparencyLevel))
        assertEquals(TransparencyLevel.Level7, viewData.ambientAwarenessPresets2Selection.latestValue)
    }
}
