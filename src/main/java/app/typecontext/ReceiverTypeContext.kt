/*
 * Receiver value with a receiver type, an optional parent receiver and an optional declaration
 * descriptor.
 */
package app.typecontext

import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.scopes.receivers.AbstractReceiverValue
import kotlin.reflect.jvm.internal.impl.resolve.scopes.receivers.ReceiverValue
import kotlin.reflect.jvm.internal.impl.types.KotlinType

class ReceiverTypeContext(val descriptor: DeclarationDescriptor?, receiverType: KotlinType, parent: ReceiverValue?) :
    AbstractReceiverValue(receiverType, parent) {
    override fun toString(): String {
        // Only the descriptor is printed; a null one shows as "null".
        return "Cxt { $descriptor }"
    }
}
