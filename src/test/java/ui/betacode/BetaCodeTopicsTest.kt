package ui.betacode

import androidx.databinding.DataBindingUtil
import app.databinding.ImageItemBinding
import app.databinding.ToolbarRecyclerBaseBinding
import app.model.BetaCode
import app.repository.addBetaCode
import app.testcode.BetaCodeAdapter
import com.galvemex.sennheiser.tvclear.StandInApp
import com.galvemex.sennheiser.tvclear.ui.testcode.BetaCodeActivity
import com.galvemex.sennheiser.tvclear.waitFor
import com.google.firebase.FirebaseApp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * J32: a stored beta code becomes a push topic of its own (BaseApp's beta-code observer), and the
 * code deleted from the beta-code screen leaves its topic.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class BetaCodeTopicsTest {
    /**
     * Firebase Messaging queues each topic operation ("S!topic" or "U!topic") in its preferences
     * until Google's servers take it, which they never do here. Firebase keeps the context it was
     * started with (the first test's app), so the queue is read there; it outlives the test, and
     * only what this test adds is looked at.
     */
    private fun topicOperations(): List<String> =
        FirebaseApp.getInstance().applicationContext.getSharedPreferences("com.google.android.gms.appid", 0)
            .getString("topic_operation_queue", "")!!.split(',').filter { it.isNotEmpty() }

    @Test
    fun aStoredCodeIsSubscribedAndADeletedOneUnsubscribed() {
        val before = topicOperations().size
        fun ofThisCode() = topicOperations().drop(before).filter { it.endsWith("!test_code_TOPIC001") }

        runBlocking { addBetaCode(BetaCode("TOPIC001")) }
        waitFor { ofThisCode().isNotEmpty() }
        assertEquals(listOf("S!test_code_TOPIC001"), ofThisCode())

        val controller = Robolectric.buildActivity(BetaCodeActivity::class.java).setup()
        val list = (controller.get().binding as ToolbarRecyclerBaseBinding).list
        fun laidOut() = list.apply { measure(0, 0); layout(0, 0, 1000, 4000) }
        waitFor { laidOut().adapter!!.itemCount == 4 }
        val row = (0 until list.adapter!!.itemCount).firstNotNullOf {
            laidOut().findViewHolderForAdapterPosition(it) as? BetaCodeAdapter.BetaCodeViewHolder
        }
        DataBindingUtil.getBinding<ImageItemBinding>(row.itemView)!!.deleteImage.performClick()

        waitFor { controller.get().viewModel.codes.value!!.isEmpty() && ofThisCode().size == 2 }
        assertEquals(emptyList<BetaCode>(), controller.get().viewModel.codes.value)
        assertEquals(listOf("S!test_code_TOPIC001", "U!test_code_TOPIC001"), ofThisCode())
        // its observer on the database goes with it
        controller.pause().stop().destroy()
    }
}
