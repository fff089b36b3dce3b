package com.galvemex.sennheiser.tvclear.ui.drarirex

import androidx.lifecycle.Observer
import nl.cynevo.t4.device.CynevoEarbuds
import ui.drarirex.DrariRexViewModel

/** Shows the connected earbuds' voice prompt preference on the voice prompts screen. */
class ConnectedEarbudsObserver(private val activity: DrariRexActivity) : Observer<CynevoEarbuds?> {
    override fun onChanged(value: CynevoEarbuds?) {
        value?.let { (activity.viewModel as DrariRexViewModel).viewData.voicePromptSetting.set(it.voicePromptPreference) }
    }
}
