package app.repository

import androidx.lifecycle.MutableLiveData
import com.galvemex.sennheiser.tvclear.network.response.MsalConfigResponse
import e7.CoroutineLauncher
import network.api.ApiError
import network.callback.ApiCallback
import qc.e0_2
import qc.z_2
import rh.d_2
import java.io.File
import java.io.IOException

/**
 * Turns a downloaded MSAL configuration into a file, then hands that file to callback. A failed
 * download reports AuthState(2, error) instead.
 */
class MsalConfigLoader(
    private val file: File,
    private val callback: (File) -> Unit,
    private val state: MutableLiveData<AuthState>
) : ApiCallback() {

    override fun onSuccess(response: Any?) {

        // The redirect URI is overwritten before serializing, so the written file always carries
        // this value. A null response is left null.
        val msalConfigResponse = response as MsalConfigResponse?
        if (msalConfigResponse != null) msalConfigResponse.redirectUri = "msauth://app.example/REDIRECT_SIGNATURE_HASH"
        // A null response gives an empty scope list. Later token requests read these shared
        // scopes.
        val msalScopes = msalConfigResponse?.scopes ?: ArrayList()
        AuthRepository.msalScopes = msalScopes

        val builder = e0_2.a_2()
        builder.a()
        val client = e0_2(builder)

        val msalConfigJson = client.a(MsalConfigResponse::class.java)

        // Serialize the configuration back to JSON before writing it to the file
        val stringCallback = d_2()
        try {
            msalConfigJson.e(z_2(stringCallback), msalConfigResponse)
        } catch (e: IOException) {
            throw AssertionError(e)
        }
        val msalConfigString = stringCallback.H()

        // The file is written off the main thread, and callback runs on the main thread only after
        // the write finishes.
        CoroutineLauncher.launchBackground {
            file.writeText(msalConfigString)
            CoroutineLauncher.launchMain {
                callback(file)
            }
        }
    }

    override fun onError(error: ApiError?) {
        state.value = AuthState(2, error)
    }
}
