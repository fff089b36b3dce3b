/*
 * Sink for one unnamed string or boolean value, returning a context for chaining.
 */
package app.encoding;

public interface ValueEncoderContext {

    ValueEncoderContext encodeString(String str);

    ValueEncoderContext encodeBooleanValue(boolean value);
}
