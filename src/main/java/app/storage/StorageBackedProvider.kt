/*
 * Starts the given storage manager when constructed, and exposes an empty list as its
 * ResourceHolder items.
 */
package app.storage

import app.persistence.StorageManager

class StorageBackedProvider(storageManager: StorageManager) : ResourceHolder {

    override val items: Iterable<Any> = emptyList()

    init {
        storageManager.start()
    }

}
