/*
 * Handles the response of the MSAL configuration request. It overrides the redirect URI, publishes
 * the scopes to AuthRepository, serializes the configuration back to JSON with Moshi and writes it
 * to the given file. The write runs on a background coroutine, and the callback gets the file on
 * the main dispatcher only after the write, so the caller can build the MSAL client from it. A
 * failed request sets state to code 2 with the ApiError.
 */
package app.repository

import androidx.lifecycle.MutableLiveData
import com.galvemex.sennheiser.tvclear.network.response.MsalConfigResponse
import app.coroutines.CoroutineLauncher
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import network.api.ApiError
import network.api.ApiCallback
import okio.Buffer
import java.io.File
import java.io.IOException

class MsalConfigLoader(
    private val file: File,
    private val callback: (File) -> Unit,
    private val state: MutableLiveData<AuthState>
) : ApiCallback<MsalConfigResponse>() {

    override fun onSuccess(response: MsalConfigResponse?) {

        val msalConfigResponse = response as MsalConfigResponse?
        if (msalConfigResponse != null) msalConfigResponse.redirectUri = "msauth://app.example/REDIRECT_SIGNATURE_HASH"
        // A null response yields an empty scope list, which still overwrites any scopes set
        // before.
        val msalScopes = msalConfigResponse?.scopes ?: ArrayList()
        AuthRepository.msalScopes = msalScopes

        val builder = Moshi.Builder()
        builder.addLast(KotlinJsonAdapterFactory())
        val client = builder.build()

        val msalConfigJson = client.adapter(MsalConfigResponse::class.java)

        // Serialize the configuration back to JSON before writing it to the file
        val stringCallback = Buffer()
        try {
            msalConfigJson.toJson(JsonWriter.of(stringCallback), msalConfigResponse)
        } catch (e: IOException) {
            throw AssertionError(e)
        }
        val msalConfigString = stringCallback.readUtf8()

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
