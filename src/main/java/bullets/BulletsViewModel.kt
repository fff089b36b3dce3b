package bullets

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import app.ui.base.ViewModelFactoryHelper

/**
 * View model of the login step (the account benefits list). While a sign-in runs, [state] shows
 * the progress bar and disables the sign-in button, and [skipAllowed] hides the skip button.
 */
class BulletsViewModel : ViewModelFactoryHelper() {
    @JvmField
    val state = ObservableBoolean(false)

    val skipAllowed = MutableLiveData(true)

    fun setLoading(loading: Boolean) {
        state.set(loading)
        skipAllowed.value = !loading
    }
}
