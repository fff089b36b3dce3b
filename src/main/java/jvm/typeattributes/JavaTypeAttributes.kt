package jvm.typeattributes

import descriptors.TypeParameter
import types.SimpleType

data class JavaTypeAttributes(
  private val howThisTypeIsUsed: TypeUsage,
  // defaults to the first flexibility constant
  private val flexibility: TypeFlexibility = TypeFlexibility.values()[0],
  val isForAnnotationParameter: Boolean = false,
  val visitedTypeParameters: Set<TypeParameter>? = null,
  val defaultType: SimpleType? = null
) {
  /**
   * Returns a copy with only flexibility changed; this instance stays the same.
   */
  fun withFlexibility(flexibility: TypeFlexibility): JavaTypeAttributes {
    return copy(flexibility = flexibility)
  }
}
