/*
 * Declares the write side of structured encoding. Each element method takes the descriptor and the
 * element index along with the value, and endStructure is also declared here.
 * AbstractCompositeEncoder implements the typed methods by calling its encodeElement and then the
 * matching single-value encoder.
 */
package encoding

import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor

public interface CompositeEncoder {
    public fun endStructure(descriptor: SerialDescriptor)

    public fun shouldEncodeElementDefault(descriptor: SerialDescriptor, index: Int): Boolean

    public fun encodeBooleanElement(descriptor: SerialDescriptor, index: Int, value: Boolean)

    public fun encodeByteElement(descriptor: SerialDescriptor, index: Int, value: Byte)

    public fun encodeShortElement(descriptor: SerialDescriptor, index: Int, value: Short)

    public fun encodeIntElement(descriptor: SerialDescriptor, index: Int, value: Int)

    public fun encodeLongElement(descriptor: SerialDescriptor, index: Int, value: Long)

    public fun encodeFloatElement(descriptor: SerialDescriptor, index: Int, value: Float)

    public fun encodeDoubleElement(descriptor: SerialDescriptor, index: Int, value: Double)

    public fun encodeCharElement(descriptor: SerialDescriptor, index: Int, value: Char)

    public fun encodeStringElement(descriptor: SerialDescriptor, index: Int, value: String)

    /**
     * Takes T?, so a null value can be passed, whereas encodeSerializableElement takes a T.
     */
    public fun <T> encodeNullableSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        serializer: SerializationStrategy<T>,
        value: T?
    )

    public fun <T> encodeSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        serializer: SerializationStrategy<T>,
        value: T
    )
}
