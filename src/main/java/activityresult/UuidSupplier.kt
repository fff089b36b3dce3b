/*
 * Returns a new random UUID string on every call.
 */
package activityresult

import java.util.UUID

object UuidSupplier : () -> String {
    override fun invoke(): String = UUID.randomUUID().toString()
}
