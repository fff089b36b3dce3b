package app.typecontext

import descriptors.ClassDescriptor
import types.KotlinType

/**
 * Always passes a null parent to TypeContext.
 */
class ClassTypeContext(val classDescriptor: ClassDescriptor, receiverType: KotlinType) :
    TypeContext(receiverType, null) {
    override fun toString(): String {
        return "$type: Ctx { $classDescriptor }"
    }
}
