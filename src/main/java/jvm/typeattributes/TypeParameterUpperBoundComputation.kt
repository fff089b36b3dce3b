/*
 * Defers computing a type parameter's erased upper bound until invoked, passing the eraser whether
 * the owning Java type is raw.
 */
package jvm.typeattributes

import descriptors.TypeParameter
import javatypes.JavaClassifierType
import types.KotlinType
import types.TypeConstructor

class TypeParameterUpperBoundComputation(
  private val typeContext: JavaTypeResolver,
  private val typeParameter: TypeParameter,
  private val owner: JavaClassifierType,
  private val attributes: JavaTypeAttributes,
  private val flexibleType: TypeConstructor
) : () -> KotlinType {
  override fun invoke(): KotlinType {
    // The attributes are copied with defaultType set to the flexible type's classifier default; a
    // null classifier makes it null.
    return typeContext.typeParameterUpperBoundEraser.getErasedUpperBound(
      typeParameter,
      owner.isRaw(),
      attributes.copy(defaultType = flexibleType.getClassifier()?.getDefaultType())
    )
  }
}
