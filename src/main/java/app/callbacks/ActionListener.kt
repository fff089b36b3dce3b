/*
 * Declares a Modifier.Element that also receives a no-argument onChanged callback.
 */
package app.callbacks

import app.modifier.Modifier

interface ActionListener : Modifier.Element {
    fun onChanged()
}
