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
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A stored beta code becomes a push topic of its own (BaseApp's beta-code observer), and the
 * code deleted from the beta-code screen leaves its topic.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class BetaCodeTopicsTest {
    /**
     * Firebase Messaging queues each topic operation ("S!topic" or "U!topic") until Google's
     * servers take it, which they never do here. Its queue is read where Firebase keeps it (the
     * preferences it persists to are written late, while the queue's thread waits on the servers).
     * Firebase lives as long as the test process, so only what this test adds is looked at.
     */
    private fun topicOperations(): List<String> {
        fun Any.call(name: String): Any? = javaClass.getDeclaredMethod(name).apply { isAccessible = true }.invoke(this)
        val subscriber = FirebaseMessaging::class.java.getDeclaredField("topicsSubscriberTask")
            .apply { isAccessible = true }.get(FirebaseMessaging.getInstance()) as Task<*>
        if (!subscriber.isComplete) return emptyList()
        return (subscriber.result!!.call("getStore")!!.call("getOperations") as List<*>).map { it!!.call("serialize") as String }
    }

    @Test
    fun aStoredCodeIsSubscribedAndADeletedOneUnsubscribed() {
        val before = topicOperations().size
        fun ofThisCode() = topicOperations().drop(before).filter { it.endsWith("!test_code_TOPIC001") }

        runBlocking { addBetaCode(BetaCode("TOPIC001")) }
        // (the apps of earlier tests in this process observe the database too, and each subscribes)
        waitFor { ofThisCode().isNotEmpty() }
        assertEquals(listOf("S!test_code_TOPIC001"), ofThisCode().distinct())

        val controller = Robolectric.buildActivity(BetaCodeActivity::class.java).setup()
        val list = (controller.get().binding as ToolbarRecyclerBaseBinding).list
        fun laidOut() = list.apply { measure(0, 0); layout(0, 0, 1000, 4000) }
        waitFor { laidOut().adapter!!.itemCount == 4 }
        val row = (0 until list.adapter!!.itemCount).firstNotNullOf {
            laidOut().findViewHolderForAdapterPosition(it) as? BetaCodeAdapter.BetaCodeViewHolder
        }
        DataBindingUtil.getBinding<ImageItemBinding>(row.itemView)!!.deleteImage.performClick()

        waitFor { controller.get().viewModel.codes.value!!.isEmpty() && "U!test_code_TOPIC001" in ofThisCode() }
        assertEquals(emptyList<BetaCode>(), controller.get().viewModel.codes.value)
        assertEquals(listOf("S!test_code_TOPIC001", "U!test_code_TOPIC001"), ofThisCode().distinct())
        // its observer on the database goes with it
        controller.pause().stop().destroy()
    }
}
