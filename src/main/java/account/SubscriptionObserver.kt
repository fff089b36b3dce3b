package account

import androidx.lifecycle.Observer
import com.galvemex.sennheiser.tvclear.ui.account.AccountActivity

/** Rebinds the account screen's card when the session (signed in or not) changes. */
class SubscriptionObserver(private val activity: AccountActivity) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        activity.binding.invalidateAll()
    }
}
