package app.typecontext

import descriptors.ClassDescriptor

/**
 * For view models that expose a class descriptor, such as ClassType.
 */
interface ClassDescriptorHolder : DataCollectionViewModel {
    val classDescriptor: ClassDescriptor
}
