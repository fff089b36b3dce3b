/*
 * Receiver value for a class, typed by that class's default type, with equality and hashing based
 * on the class descriptor.
 */
package app.typecontext

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.impl.AbstractClassDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.scopes.receivers.ReceiverValue
import kotlin.reflect.jvm.internal.impl.types.KotlinType

class ClassType(classDescriptor: AbstractClassDescriptor) :
    ReceiverValue, ClassDescriptorHolder {
    override val classDescriptor: ClassDescriptor = classDescriptor
    val descriptor: ClassDescriptor = classDescriptor
    override fun getType(): KotlinType = classDescriptor.defaultType

    override fun equals(other: Any?): Boolean {
        // Any non-ClassType, including null, yields a null descriptor here and so compares
        // unequal.
        return classDescriptor == (other as? ClassType)?.classDescriptor
    }

    override fun hashCode(): Int {
        return classDescriptor.hashCode()
    }

    override fun toString(): String {
        // type resolves through getType, so this prints the class's default type.
        return "Class{$type}"
    }

}
