package app.imagevector

import java.lang.ref.WeakReference
import java.util.HashMap

class ImageVectorCache {
    /**
     * Values are held weakly, so an entry can be collected while its key stays in the map.
     */
    val entries = HashMap<Any, WeakReference<ImageVectorEntry>>()

    class ImageVectorEntry {
        // Every ImageVectorEntry is equal to every other one.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ImageVectorEntry) return false
            return true
        }

        // The image vector is always null here, so every entry hashes alike.
        override fun hashCode(): Int = 0

        override fun toString(): String = "ImageVectorEntry(imageVector=null, configFlags=0)"
    }
}
