package com.galvemex.sennheiser.tvclear.ui.drarirex

import androidx.lifecycle.Observer
import app.ui.base.BaseActivity
import nl.cynevo.t4.device.CynevoEarbuds
import ui.drarirex.DrariRexViewModel

/**
 * Shows the connected earbuds' voice prompt preference on the voice prompts screen. The earbuds
 * report no voice prompt language, so the language screen takes nothing from them.
 */
class ConnectedEarbudsObserver(private val activity: BaseActivity<*, *>) : Observer<CynevoEarbuds?> {
    override fun onChanged(value: CynevoEarbuds?) {
        if (activity !is DrariRexActivity) return
        value?.let { (activity.viewModel as DrariRexViewModel).viewData.voicePromptSetting.set(it.voicePromptPreference) }
    }
}
