/*
 * Lists help topics in a recycler and acts as the listener for both topic rows and the icon row. A
 * topic tap starts HelpTopicActivity with the chosen ConfigurationTopic as a serializable extra.
 * The icon tap logs an analytics event and opens the help-centre URL in a Custom Tab.
 */
package com.galvemex.sennheiser.tvclear.ui.helpcenter

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.analytics.AnalyticsLogger
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import app.ui.base.BaseActivity
import com.sennheiser.tvclear.R
import com.galvemex.sennheiser.tvclear.BaseApp
import app.databinding.ListToolbarBinding
import app.display.items.PaddingDisplayItem
import entity.ConfigurationTopic
import help.HelpCenterAdapter
import help.HelpCenterViewModel
import icon.IconModel
import helpitems.TopicModel

class HelpCenterActivity : BaseActivity<HelpCenterViewModel, ListToolbarBinding>(), TopicModel.TopicClickListener,
    IconModel.IconClickListener {

    override val layoutId = R.layout.activity_help_center
    override val viewModelClass = HelpCenterViewModel::class.java
    override val screenId = 34
    /**
     * The adapter is created lazily, on its first use in onCreate, with this activity as its
     * argument.
     */
    private val topicAdapter by lazy {
        HelpCenterAdapter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        binding.recycler.adapter = topicAdapter
        ContextCompat.getColor(this, R.color.lines)

        // The list order is the display order. The padding items space out the rows, and listener
        // = this sends topic taps to openTopic and icon taps to openHelpWebsite.
        topicAdapter.items = listOf(
            PaddingDisplayItem(PaddingDisplayItem.PaddingSize.Size8Dp),
            TopicModel(getString(R.string.help_center_switch_on), 3, ConfigurationTopic.SwitchOn, listener = this),
            PaddingDisplayItem(PaddingDisplayItem.PaddingSize.Size16Dp),
            TopicModel(getString(R.string.help_center_fit), 1, ConfigurationTopic.Fit, listener = this),
            TopicModel(getString(R.string.help_center_sleeve), 4, ConfigurationTopic.Sleeve, listener = this),
            TopicModel(getString(R.string.help_center_place), 4, ConfigurationTopic.Place, listener = this),
            TopicModel(getString(R.string.help_center_controls), 2, ConfigurationTopic.DoubleTap, listener = this),
            IconModel(listener = this),
        )
    }

    override fun openTopic(topic: ConfigurationTopic) {
        val intent = Intent(this, HelpTopicActivity::class.java)
        // The key "topic" must match the key HelpTopicActivity reads with getSerializableExtra.
        intent.putExtra("topic", topic)
        startActivity(intent)
    }

    override fun openHelpWebsite() {
        // The event is logged before the connector check, so it is recorded even when no tab is
        // launched.
        AnalyticsLogger.logEvent(18, null)

        val helpCenterUrl = getString(R.string.url_help_center)
        // The tab toolbar uses the app's colorPrimary, resolved through BaseApp.instance rather
        // than this activity.
        val customTabsIntent = CustomTabsIntent.Builder()
            .setDefaultColorSchemeParams(
                CustomTabColorSchemeParams.Builder()
                    .setToolbarColor(ContextCompat.getColor(BaseApp.instance, R.color.colorPrimary))
                    .build()
            ).build()
        // When BaseApp.connector is null the method does nothing after logging, and no error is
        // shown.
        BaseApp.connector?.let {
            customTabsIntent.launchUrl(it, Uri.parse(helpCenterUrl))
        }
    }
}
