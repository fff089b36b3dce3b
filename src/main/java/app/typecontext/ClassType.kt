package app.typecontext

import descriptorimpl.BaseClassDescriptor
import descriptors.ClassDescriptor
import types.KotlinType

class ClassType(classDescriptor: BaseClassDescriptor) :
    DataCollectionViewModel, ClassDescriptorHolder {
    override val classDescriptor: ClassDescriptor = classDescriptor
    val descriptor: ClassDescriptor = classDescriptor
    /**
     * Computed on each read from the descriptor's defaultType, never stored.
     */
    override val type: KotlinType
        get() = classDescriptor.defaultType

    /**
     * Equality and hash use only classDescriptor, so wrappers of the same descriptor are equal.
     */
    override fun equals(other: Any?): Boolean {
        return classDescriptor == (other as? ClassType)?.classDescriptor
    }

    override fun hashCode(): Int {
        return classDescriptor.hashCode()
    }

    override fun toString(): String {
        return "Class{$type}"
    }

}
