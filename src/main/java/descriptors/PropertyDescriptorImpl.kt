/*
 * Builds a Java property descriptor from a getter, an optional setter and an existing
 * PropertyDescriptor. Modality, visibility and source come from the getter, and the name comes
 * from the property.
 */
package descriptors

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationsImpl
import kotlin.reflect.jvm.internal.impl.load.java.descriptors.JavaPropertyDescriptor

/**
 * The three constructor values stay readable as fields. The trailing arguments pass null,
 * DECLARATION and false unchanged for every instance.
 */
class PropertyDescriptorImpl(
    ownerDescriptor: ClassDescriptor,
    val getterMethod: SimpleFunctionDescriptor,
    val setterMethod: SimpleFunctionDescriptor?,
    val property: PropertyDescriptor
) : JavaPropertyDescriptor(
    ownerDescriptor,
    AnnotationsImpl(emptyList()), // no annotations (Annotations.EMPTY sits on a companion that Kotlin cannot reach in kotlin-reflect)
    getterMethod.modality,
    getterMethod.visibility,
    // writable only when a setter is present
    setterMethod != null,
    property.name,
    getterMethod.source,
    null,
    CallableMemberDescriptor.Kind.DECLARATION,
    false,
    null
)
