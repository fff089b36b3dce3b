package com.galvemex.sennheiser.tvclear.ui.qualatia

import com.galvemex.sennheiser.tvclear.connectedDevices
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.os.Binder
import android.os.Parcel
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.MediaPlayerRecyclerBinding
import app.databinding.QualaTiaBinding
import app.databinding.SingleTextBindingBase
import app.ui.review.SettingsPrefs
import characteristic.CommandType
import com.galvemex.sennheiser.tvclear.StandInApp
import com.galvemex.sennheiser.tvclear.waitFor
import com.galvemex.sennheiser.tvclear.ui.qualatia.info.QualaTiaInfoActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import qualatia.QualaTiaFragment
import stubs.device.DeviceStandIn
import java.time.Duration

/**
 * From the settings: a hearing profile tapped on the screen is written to the stand-in earbuds,
 * the info link opens the info screen, and back asks before it reverts the earbuds; leaving
 * with a profile of G2 to G4 counts towards the review prompt, which asks where the remote flag allows it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class QualaTiaActivityTest {
    private lateinit var devices: DeviceStandIn

    private fun run(seconds: Long = 1) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    private fun profileByte() = devices.earbuds.settings.getValue(CommandType.AudioConfiguration).last().toInt()

    // The preferences outlive the test's app: the remote flag is not left behind for the next tests.
    @After
    fun forget() = SettingsPrefs.prefsEditor.remove("com.sennheiser.tvclear.prefs.RATING_REQUEST_ALLOWED").apply()

    @Before
    fun connect() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        devices = connectedDevices()
    }

    private fun open(): Pair<QualaTiaActivity, RecyclerView> {
        val screen = Robolectric.buildActivity(QualaTiaActivity::class.java).setup().get()
        run()
        val fragment = screen.supportFragmentManager.fragments.single() as QualaTiaFragment
        return screen to fragment.binding.recyclerView
    }

    /** The list's row at [position], as the list makes and binds it. */
    private fun RecyclerView.row(position: Int) = adapter!!.let { adapter ->
        adapter.createViewHolder(this, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }.itemView
    }

    @Test
    fun aTappedProfileIsWrittenTheInfoOpensAndBackRevertsAfterAsking() {
        val (screen, list) = open()
        assertEquals(1, profileByte())

        // Padding, then G4, G3, G2, G1, G0, ... and the info link last
        DataBindingUtil.getBinding<QualaTiaBinding>(list.row(2))!!.apply { executePendingBindings() }.container.performClick()
        run()
        assertEquals(3, profileByte())

        val link = DataBindingUtil.getBinding<SingleTextBindingBase>(list.row(list.adapter!!.itemCount - 1))!!.titleView
        val text = link.text as Spanned
        text.getSpans(0, text.length, ClickableSpan::class.java).single().onClick(link)
        assertEquals(QualaTiaInfoActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)

        screen.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertFalse(screen.isFinishing)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        run()
        assertEquals(1, profileByte())
        assertTrue(screen.isFinishing)
    }

    @Test
    fun leavingWithAStrongerProfileCountsAndAsksForAReviewOnlyWhereTheRemoteFlagAllows() {
        // Play's review service, as the review flow binds it: it records each request
        val asked = mutableListOf<Int>()
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
            Intent("com.google.android.finsky.BIND_IN_APP_REVIEW_SERVICE").setPackage("com.android.vending"),
            ComponentName("com.android.vending", "com.google.android.finsky.inappreviewservice.InAppReviewService"),
            object : Binder() {
                override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean = asked.add(code)
            }
        )
        /** Chooses the row's profile and presses done; true when the screen closed at once. */
        fun leaveWith(position: Int): Boolean {
            val (screen, list) = open()
            DataBindingUtil.getBinding<QualaTiaBinding>(list.row(position))!!.apply { executePendingBindings() }.container.performClick()
            run()
            val fragment = screen.supportFragmentManager.fragments.single() as QualaTiaFragment
            (fragment.binding as MediaPlayerRecyclerBinding).apply { executePendingBindings() }.playButton.performClick()
            run()
            return screen.isFinishing
        }

        // G3 counts; the remote flag does not allow asking yet
        assertTrue(leaveWith(2))
        assertEquals(1, SettingsPrefs.getRatingRequestEventCount("_3"))
        assertEquals(0, asked.size)

        SettingsPrefs.prefsEditor.putBoolean("com.sennheiser.tvclear.prefs.RATING_REQUEST_ALLOWED", true).apply()
        // G1 is no trigger
        assertTrue(leaveWith(5))
        assertEquals(0, asked.size)
        // G3 again: counted, and the screen waits for the review that Play is asked for
        assertFalse(leaveWith(2))
        assertEquals(2, SettingsPrefs.getRatingRequestEventCount("_3"))
        waitFor { asked.isNotEmpty() }
        assertEquals(1, asked.size)
    }
}
