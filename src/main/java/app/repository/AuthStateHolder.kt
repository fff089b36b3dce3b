/*
 * Process-wide Boolean LiveData in a singleton, starting as false.
 */
package app.repository

import androidx.lifecycle.MutableLiveData

object AuthStateHolder {
    val authState = MutableLiveData<Boolean>(false)
}
