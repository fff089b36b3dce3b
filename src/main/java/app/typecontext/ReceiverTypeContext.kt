package app.typecontext

import descriptors.DeclarationDescriptor
import types.KotlinType

/**
 * descriptor may be null; toString then prints it as null.
 */
class ReceiverTypeContext(val descriptor: DeclarationDescriptor?, receiverType: KotlinType, parent: DataCollectionViewModel?) :
    TypeContext(receiverType, parent) {
    override fun toString(): String {
        return "Cxt { $descriptor }"
    }
}
