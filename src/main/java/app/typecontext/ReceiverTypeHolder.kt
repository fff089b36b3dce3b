/*
 * A receiver value that exposes its receiver type through a getter method.
 */
package app.typecontext

import kotlin.reflect.jvm.internal.impl.resolve.scopes.receivers.ReceiverValue
import kotlin.reflect.jvm.internal.impl.types.KotlinType

interface ReceiverTypeHolder : ReceiverValue {
    fun getReceiverType(): KotlinType
}
