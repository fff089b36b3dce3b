/*
 * Groups an ExtensionRegistryLite with protobuf GeneratedExtension handles, one per ProtoBuf
 * metadata message type. Most of the handles yield annotation lists, so code reading Kotlin
 * metadata can reach them all through one object. The class only stores these values and has no
 * methods.
 */
package deserialization

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite
import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite.GeneratedExtension

/**
 * Each extension applies to the message given by its first type argument, not the one its property
 * name suggests. For example, functions reads ProtoBuf.Class, and enumEntries yields a single
 * argument value rather than a list.
 */
open class ClassDataCaches(
    val context: ExtensionRegistryLite,
    // accepted but not kept
    packages: GeneratedExtension<ProtoBuf.Package, Int>,
    val constructors: GeneratedExtension<ProtoBuf.Constructor, List<ProtoBuf.Annotation>>,
    val functions: GeneratedExtension<ProtoBuf.Class, List<ProtoBuf.Annotation>>,
    val properties: GeneratedExtension<ProtoBuf.Function, List<ProtoBuf.Annotation>>,
    val backingFields: GeneratedExtension<ProtoBuf.Property, List<ProtoBuf.Annotation>>,
    val delegateFields: GeneratedExtension<ProtoBuf.Property, List<ProtoBuf.Annotation>>,
    val extensionProperties: GeneratedExtension<ProtoBuf.Property, List<ProtoBuf.Annotation>>,
    val typeAliases: GeneratedExtension<ProtoBuf.EnumEntry, List<ProtoBuf.Annotation>>,
    val enumEntries: GeneratedExtension<ProtoBuf.Property, ProtoBuf.Annotation.Argument.Value>,
    val typeParameters: GeneratedExtension<ProtoBuf.ValueParameter, List<ProtoBuf.Annotation>>,
    val nestedClasses: GeneratedExtension<ProtoBuf.Type, List<ProtoBuf.Annotation>>,
    val sealedSubclasses: GeneratedExtension<ProtoBuf.TypeParameter, List<ProtoBuf.Annotation>>,
)
