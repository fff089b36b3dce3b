/*
 * Two Robolectric checks of the help screens. The first reads the adapter's items straight from
 * the help centre's recycler. It then clicks the Fit topic's listener and the single icon item's
 * help-site callback, popping each started intent from the application's shadow. The second starts
 * the topic activity with a SwitchOn extra and inspects the fragment placed in fragment_container.
 */
package com.galvemex.sennheiser.tvclear.ui.helpcenter

import android.content.Intent
import android.net.Uri
import android.os.Looper
import app.jaltevan.JalteVanFragment
import app.screen.ScreenFragment
import com.galvemex.sennheiser.tvclear.StandInApp
import com.sennheiser.tvclear.R
import entity.ConfigurationTopic
import helpitems.TopicModel
import help.HelpCenterAdapter
import icon.IconModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The help centre lists its topics, a topic opens its setup step on its own, "more help" opens
 * the help site in a custom tab.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class HelpCenterActivityTest {
    /**
     * Started intents in these tests are popped from the application's shadow, not the activity's.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun listsItsTopicsAndOpensTheHelpSite() {
        val activity = Robolectric.buildActivity(HelpCenterActivity::class.java).setup().get()
        val items = (activity.binding.recycler.adapter as HelpCenterAdapter).items
        // Topic items must match the ConfigurationTopic values one to one and in order; items of
        // other types are filtered out first.
        assertEquals(ConfigurationTopic.values().toList(), items.filterIsInstance<TopicModel>().map { it.topic })

        items.filterIsInstance<TopicModel>().first { it.topic == ConfigurationTopic.Fit }.listener!!.onItemClicked(ConfigurationTopic.Fit)
        val topic = shadowOf(app).nextStartedActivity
        assertEquals(HelpTopicActivity::class.java.name, topic.component?.className)
        assertEquals(ConfigurationTopic.Fit, topic.getSerializableExtra("topic"))

        items.filterIsInstance<IconModel>().single().clickListener!!.openHelpWebsite()
        val tab = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, tab.action)
        assertEquals(Uri.parse(activity.getString(R.string.url_help_center)), tab.data)
        // The custom-tabs session extra is what marks this view intent as a custom tab launch
        // rather than a plain browser intent.
        assertTrue(tab.hasExtra("android.support.customtabs.extra.SESSION"))
    }

    @Test
    fun aTopicShowsItsSetupStepOnItsOwn() {
        val intent = Intent(app, HelpTopicActivity::class.java).putExtra("topic", ConfigurationTopic.SwitchOn)
        val activity = Robolectric.buildActivity(HelpTopicActivity::class.java, intent).setup().get()
        // Idles the looper so the pending fragment transaction commits before the container is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as ScreenFragment<*, *>
        assertTrue(fragment is JalteVanFragment)
        assertTrue(fragment.showLoading)
        assertTrue(fragment.viewModel.viewModel.state.get())
    }
}
