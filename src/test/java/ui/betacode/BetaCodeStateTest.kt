/*
 * Covers beta codes at two levels. The first test binds the input row's view holder to a real
 * inflated layout attached to an activity. It types a 7-character and then an 8-character code,
 * checking the button and the submitted list. The second test observes BetaCodeState's codes
 * forever while adding and deleting a code in the repository, waiting until the list reflects each
 * change.
 */
package ui.betacode

import android.app.Activity
import android.os.Looper
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.databinding.InputButtonBinding
import app.model.BetaCode
import app.repository.addBetaCode
import app.repository.deleteBetaCode
import app.testcode.BetaCodeInputAdapter
import com.galvemex.sennheiser.tvclear.StandInApp
import com.galvemex.sennheiser.tvclear.waitFor
import com.sennheiser.tvclear.R
import items.BetaCodeInputItem
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Beta codes: a code of 8 characters can be submitted, a shorter one cannot; a submitted code
 * is stored and listed, a deleted one leaves the list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class BetaCodeStateTest {
    /**
     * Runs every task now due on the main looper, including those the input field posts through
     * View.post.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()


    @Test
    fun onlyACodeOfEightCharactersIsSubmitted() {
        // The field reports its text through View.post, which runs once the view is attached.
        val context = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Inflated against a throwaway FrameLayout only for its layout params, then attached
        // through setContentView.
        val view = LayoutInflater.from(context).inflate(R.layout.holder_delegate_beta_code_input, FrameLayout(context), false)
        context.setContentView(view)
        // Built over the already attached view, so the holder's field and button are the ones on
        // screen.
        val binding = InputButtonBinding(null, view)
        val submitted = ArrayList<String>()
        val holder = BetaCodeInputAdapter.BetaCodeInputViewHolder(binding)
        holder.bind(BetaCodeInputItem { submitted.add(it) })

        // Seven characters: the button stays disabled once the posted update has run.
        holder.inputField.setText("ABCD123")
        idle()
        assertFalse(binding.button.isEnabled)

        holder.inputField.setText("ABCD1234")
        idle()
        assertTrue(binding.button.isEnabled)
        // The click hands the field's text, here ABCD1234, to the item's lambda, which records it
        // in submitted.
        binding.button.performClick()
        assertEquals(listOf("ABCD1234"), submitted)
    }

    @Test
    fun aStoredCodeIsListedUntilItIsDeleted() {
        val state = BetaCodeState()
        var listed: List<BetaCode> = emptyList()
        // observeForever needs no lifecycle owner, so every new value reaches listed without an
        // activity.
        state.codes.observeForever { listed = it }

        runBlocking { addBetaCode(BetaCode("ABCD1234")) }
        // The write has finished, but the observed list updates later, so waitFor polls until it
        // does.
        waitFor { listed.isNotEmpty() }
        assertEquals(listOf(BetaCode("ABCD1234")), listed)

        runBlocking { deleteBetaCode(BetaCode("ABCD1234")) }
        waitFor { listed.isEmpty() }
        assertEquals(emptyList<BetaCode>(), listed)
    }
}
