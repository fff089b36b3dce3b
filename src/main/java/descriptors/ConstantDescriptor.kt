package descriptors

import vd.c_2

/**
 * Adds only the const flag; implementers decide its value themselves.
 */
interface ConstantDescriptor : c_2 {
    /**
     * Whether this is a compile-time constant.
     */
    val isConst: Boolean
}
