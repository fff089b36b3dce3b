package app.auth

import androidx.lifecycle.MutableLiveData
import app.repository.AccountsLoadInvoker
import app.repository.AuthRepository
import app.repository.AuthState
import androidx.lifecycle.LiveData
import app.ui.extensions.awaitValue
import app.ui.review.SettingsPrefs
import com.galvemex.sennheiser.tvclear.BaseApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import java.util.concurrent.Semaphore

/**
 * Ensures that the user is authorized with the server.
 * This is called by okhttp to load a new auth token.
 * Concurrent calls are serialized with a fair semaphore.
 */


class TokenAuthenticator : Authenticator {
    companion object {
        /**
         * One fair permit shared by every instance, so only one token load runs at a time and
         * waiting threads proceed in arrival order.
         */
        private val tokenLock = Semaphore(1, true)
    }

    override fun authenticate(route: Route?, response: Response): Request? {
        return runBlocking {
            var held = false
            try {
                tokenLock.acquire()
                held = true
                val scopes = AuthRepository.msalScopes
                val application = BaseApp.instance

                // Status 3 is the initial state that is kept until loading finishes
                val authStateData = MutableLiveData(AuthState(3, null))

                /// Opens MSAL App
                AuthRepository.loadMsalApplication(
                    application,
                    authStateData,
                    AccountsLoadInvoker(authStateData)
                )

                // Blocks this OkHttp thread until loading leaves the initial status 3. LiveData is
                // observed on the main thread.
                @Suppress("UNCHECKED_CAST")
                val authState = withContext(Dispatchers.Main) {
                    awaitValue(authStateData as LiveData<Any>) { (it as AuthState).status != 3 }
                } as AuthState
                // Status 1 means the user is authorized
                if (authState.status == 1) {

                    // Every exit path releases the permit; one missed release would block all
                    // later authentications.
                    tokenLock.release()
                    held = false
                    // Retries the failed request with the stored token in place of the old
                    // Authorization header.
                    return@runBlocking response.request.newBuilder()
                        .header(
                            "Authorization",
                            "Bearer " + SettingsPrefs.prefs.getString("com.sennheiser.tvclear.prefs.AUTH_TOKEN", null)
                        )
                        .build()

                } else {
                    tokenLock.release()
                    held = false
                    // Returning null makes OkHttp stop retrying and deliver the failed response.
                    return@runBlocking null
                }
            } catch (exception: InterruptedException) {
                // An interrupted wait ends the attempt as unauthorized.
                if (held) tokenLock.release()
                return@runBlocking null
            } catch (exception: Throwable) {
                if (held) tokenLock.release()
                throw exception
            }
        }
    }
}
