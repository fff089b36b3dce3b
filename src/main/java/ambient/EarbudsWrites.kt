package ambient

import callback.ResultCallback
import nl.cynevo.t4.device.CynevoEarbuds
import nl.cynevo.t4.device.feature.BaseFeature
import nl.cynevo.t4.device.feature.FeatureType

/**
 * Runs the earbuds' audio-configuration writes one after the other: each write resends the whole
 * configuration from the levels and mode the earbuds have confirmed, so a write sent before the
 * one ahead of it is confirmed would send that one's old values back.
 */
class EarbudsWrites {
    private val queue = ArrayDeque<(ResultCallback) -> Unit>()
    private var running = false

    fun add(write: (ResultCallback) -> Unit) {
        queue.addLast(write)
        if (!running) next()
    }

    private fun next() {
        val write = queue.removeFirstOrNull()
        running = write != null
        write?.invoke(object : ResultCallback {
            override fun onResult(success: Boolean) = next()
        })
    }
}

/** Makes [mode] the earbuds' active audio mode (the SDK registers this feature without a public method). */
fun CynevoEarbuds.setActiveAudioMode(mode: CynevoEarbuds.AudioMode, callback: ResultCallback) {
    @Suppress("UNCHECKED_CAST")
    val feature = deviceFeatureMap[FeatureType.SetActiveAudioMode] as? BaseFeature<CynevoEarbuds.AudioMode, *>
    if (feature == null) callback.onResult(false) else feature.invoke(mode, callback)
}
