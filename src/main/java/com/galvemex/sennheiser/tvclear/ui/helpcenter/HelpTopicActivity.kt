/*
 * Shows a single help topic: it reads the ConfigurationTopic that HelpCenterActivity passed under
 * "topic", creates that topic's fragment class by reflection and shows it in fragment_container.
 */
package com.galvemex.sennheiser.tvclear.ui.helpcenter

import android.os.Bundle
import app.ui.base.BaseActivity
import com.sennheiser.tvclear.R
import app.databinding.ToolbarOnlyBinding
import entity.ConfigurationTopic
import help.HelpTopicViewModel

class HelpTopicActivity : BaseActivity<HelpTopicViewModel, ToolbarOnlyBinding>() {

    override val layoutId = R.layout.activity_help_topic
    override val viewModelClass = HelpTopicViewModel::class.java
    override val containerId = R.id.fragment_container
    override val screenId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        // The cast throws if the extra is missing or holds another type.
        val topic = intent.getSerializableExtra("topic") as ConfigurationTopic
        // newInstance needs a public no-argument constructor; showLoading is set before the
        // fragment is shown.
        val fragment = topic.fragmentClass.newInstance().apply {
                showLoading = true
            }
        showFragment(fragment, false, false)
    }
}
