package descriptors

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotated

/**
 * Adds only the const flag; implementers decide its value themselves.
 */
interface ConstantDescriptor : Annotated {
    /**
     * Whether this is a compile-time constant.
     */
    val isConst: Boolean
}
