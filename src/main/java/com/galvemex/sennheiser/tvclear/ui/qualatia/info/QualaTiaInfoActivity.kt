/*
 * Info screen for QualaTia: it binds itself as the QualaTiaInfoContract handler and binds the view
 * model to the layout, and toolbar navigation goes back.
 */
package com.galvemex.sennheiser.tvclear.ui.qualatia.info

import android.os.Bundle
import app.ui.base.BaseActivity
import com.sennheiser.tvclear.R
import app.databinding.ToolbarInfoBinding
import hearingprofileinfo.QualaTiaInfoContract
import hearingprofileinfo.QualaTiaInfoViewModel

class QualaTiaInfoActivity : BaseActivity<QualaTiaInfoViewModel, ToolbarInfoBinding>(), QualaTiaInfoContract {

    override val layoutId = R.layout.activity_hearing_profile_info
    override val viewModelClass = QualaTiaInfoViewModel::class.java
    override val screenId = 28

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Setting the activity as handler lets layout actions call into the contract it
        // implements.
        binding.handler = this
        binding.model = viewModel

        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
    }
}
