/*
 * Receiver value carrying a class descriptor alongside a receiver type supplied by the caller.
 */
package app.typecontext

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.scopes.receivers.AbstractReceiverValue
import kotlin.reflect.jvm.internal.impl.types.KotlinType

/**
 * Always passes a null parent to AbstractReceiverValue.
 */
class ClassTypeContext(val classDescriptor: ClassDescriptor, receiverType: KotlinType) :
    AbstractReceiverValue(receiverType, null) {
    override fun toString(): String {
        // Prints the receiver type followed by the descriptor.
        return "$type: Ctx { $classDescriptor }"
    }
}
