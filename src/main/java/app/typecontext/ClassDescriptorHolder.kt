/*
 * A receiver value that also exposes the class descriptor it stands for.
 */
package app.typecontext

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.scopes.receivers.ReceiverValue

interface ClassDescriptorHolder : ReceiverValue {
    val classDescriptor: ClassDescriptor
}
