/*
 * Runnable that posts an AuthState with code 1 and no error.
 */
package app.repository

import androidx.lifecycle.MutableLiveData

internal class AuthStateUpdater(
    private val _authState: MutableLiveData<AuthState>
) : Runnable {

    override fun run() {
        _authState.value = AuthState(1, null)
    }
}
