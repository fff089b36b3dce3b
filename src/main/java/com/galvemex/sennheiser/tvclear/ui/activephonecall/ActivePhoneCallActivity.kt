/*
 * Shows a screen while a phone call is active. On creation it refreshes its binding and tints the
 * status bar, and it closes without animation once the call state reports disabled.
 */
package com.galvemex.sennheiser.tvclear.ui.activephonecall

import android.os.Bundle
import app.ui.base.BaseActivity
import com.sennheiser.tvclear.R
import com.galvemex.sennheiser.tvclear.BaseApp
import app.databinding.BasicBinding
import phonecall.ActivePhoneCallViewModel
import app.setup.TransitionAnimation

class ActivePhoneCallActivity : BaseActivity<ActivePhoneCallViewModel, BasicBinding>() {
    override val viewModelClass: Class<ActivePhoneCallViewModel> = ActivePhoneCallViewModel::class.java

    override val layoutId: Int = R.layout.activity_active_phone_call

    override val screenId: Int
        get() = 47

    override fun onPhoneCallStateChanged(enabled: Boolean){
        if(!enabled){
            finishWithTransition(TransitionAnimation.NoAnimation)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val callBinding = binding
        viewModel
        callBinding.refresh()

        // The color is read through the application's resources rather than this activity's own.
        window.setStatusBarColor(BaseApp.instance.resources.getColor(R.color.area))
    }
}
