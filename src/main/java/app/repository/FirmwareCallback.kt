/*
 * Handles one product's firmware check response. It maps both the firmwares and drariRex groups to
 * Firmware records, then, in a launched coroutine, deletes the other stored versions of each type
 * and model and inserts the new records. An API error posts status 2 with that error. Otherwise
 * status 1 is posted at once, before the database work finishes, even when the response body is
 * null.
 */
package app.repository

import androidx.lifecycle.MutableLiveData
import network.api.ApiCallback
import com.galvemex.sennheiser.tvclear.network.response.FirmwareCheckResponse
import app.model.Firmware
import app.model.Product
import network.api.ApiError
import app.coroutines.CoroutineLauncher

class FirmwareCallback(private val liveData: MutableLiveData<AuthState>, private val product: Product) : ApiCallback<FirmwareCheckResponse>() {
    override fun onError(error: ApiError?) {
        liveData.postValue(AuthState(2, error))
    }

    override fun onSuccess(result: FirmwareCheckResponse?) {
        if (result != null) {
            val firmwares = ArrayList<Firmware>()
            firmwares.addAll(FirmwareMapper.mapFirmwares(product, result.firmwares))
            firmwares.addAll(FirmwareMapper.mapFirmwares(product, result.drariRex))
            CoroutineLauncher.launch {
                val firmwareDao = FirmwareMapper.firmwareDao
                val cache = HashSet<String>()
                val uniqFirmwares = firmwares.filterTo(ArrayList()) {
                    // The key joins type name and model, so several language files of one voice
                    // prompt lead to a single deleteOtherVersions call.
                    cache.add(it.type.name + it.model)
                }
                // Stored entries of the same type and model are replaced by the fetched ones.
                for (f in uniqFirmwares) {
                    firmwareDao.deleteOtherVersions(f.type, f.model, f.version)
                }
                // Every record is inserted, including those the key collapsed for the delete step.
                firmwareDao.insertAll(firmwares)
            }
        }
        liveData.postValue(AuthState(1, null))
    }
}
