package app.protobuf

import ff.z_2
import ne.h_2

/**
 * This is an unbound reference, so the z_2 receiver is passed as the first argument.
 */
val LoadFunctionReference: (z_2, h_2) -> Any? = z_2::loadFunction
