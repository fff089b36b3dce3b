package account

import androidx.lifecycle.Observer
import app.model.Account
import com.galvemex.sennheiser.tvclear.ui.account.AccountActivity

/** Shows each account the account source hands over on the account screen's card. */
class AccountLoginObserver(private val activity: AccountActivity) : Observer<Account?> {
    override fun onChanged(value: Account?) {
        activity.viewModel.stateModel.account.set(value)
    }
}
