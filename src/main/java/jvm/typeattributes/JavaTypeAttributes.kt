/*
 * Holds the settings that steer how a Java type is mapped to a Kotlin type: its usage, its
 * flexibility, whether it is an annotation parameter, the type parameters already visited and an
 * optional default type. Changes go through copy, so the original stays unchanged.
 */
package jvm.typeattributes

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeFlexibility
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.types.TypeUsage

data class JavaTypeAttributes(
  private val howThisTypeIsUsed: TypeUsage,
  // defaults to the first flexibility constant
  private val flexibility: JavaTypeFlexibility = JavaTypeFlexibility.values()[0],
  val isForAnnotationParameter: Boolean = false,
  val visitedTypeParameters: Set<TypeParameterDescriptor>? = null,
  val defaultType: SimpleType? = null
) {
  fun withFlexibility(flexibility: JavaTypeFlexibility): JavaTypeAttributes {
    return copy(flexibility = flexibility)
  }
}
