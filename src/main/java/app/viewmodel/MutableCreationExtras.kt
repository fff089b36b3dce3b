/*
 * Builds extras by copying another instance's entries, or starts empty.
 */
package app.viewmodel

import androidx.lifecycle.viewmodel.CreationExtras

class MutableCreationExtras(initialExtras: CreationExtras) : CreationExtras() {

    constructor() : this( CreationExtras.Empty )

    init {
        this.map.putAll(initialExtras.map)
    }

}
