package navigation

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.model.Account

/**
 * The account screen's state: the signed-in [account] that its card shows, and whether the screen
 * was opened inside a flow that it leaves on its own ([exitFlow]) rather than closing the task.
 */
class StateModel {
    @JvmField
    val account = ObservableField<Account>()

    @JvmField
    val exitFlow = ObservableBoolean(false)
}
