/*
 * Sink for the named fields of an object: each call pairs a FieldDescriptor with a value of one
 * type and returns a context, so writes can be chained.
 */
package app.encoding;

public interface ObjectEncoderContext {
    ObjectEncoderContext encodeObject(FieldDescriptor fieldDescriptor, Object obj);
    ObjectEncoderContext encodeBoolean(FieldDescriptor fieldDescriptor, boolean value);
    ObjectEncoderContext encodeInt(FieldDescriptor fieldDescriptor, int value);
    ObjectEncoderContext encodeLong(FieldDescriptor fieldDescriptor, long value);
}
