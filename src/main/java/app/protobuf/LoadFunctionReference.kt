package app.protobuf

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.MemberDeserializer

/**
 * This is an unbound reference, so the MemberDeserializer receiver is passed as the first argument.
 */
val LoadFunctionReference: (MemberDeserializer, ProtoBuf.Function) -> Any? = MemberDeserializer::loadFunction
