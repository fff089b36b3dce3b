package listeners

import androidx.lifecycle.MutableLiveData
import app.repository.AuthState
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import network.api.ApiError
import network.api.ApiErrorType

/**
 * Reports the outcome of a remote-config fetch, as the other remote-config listeners do: status 1
 * when the values were fetched and activated, otherwise status 2 with a RemoteConfig error. It
 * reads no value of its own.
 */
class BetaCodeValidateListener(private val call: MutableLiveData<AuthState>) : OnCompleteListener<Boolean> {
    override fun onComplete(task: Task<Boolean>) {
        if (task.isSuccessful) {
            call.postValue(AuthState(1, null))
        } else {
            call.postValue(AuthState(2, ApiError(ApiErrorType.RemoteConfig)))
        }
    }
}
