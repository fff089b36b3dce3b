package app.typecontext

import types.KotlinType

/**
 * A view model that supplies its receiver type on demand.
 */
interface ReceiverTypeHolder : DataCollectionViewModel {
    fun getReceiverType(): KotlinType
}
