/*
 * Declares the read side of structured decoding. A caller reads the elements of a SerialDescriptor
 * by index, pulling each value through a typed method. Each typed method takes the descriptor and
 * the element index, mirroring the write methods of CompositeEncoder.
 */
package encoding

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.modules.SerializersModule

public interface CompositeDecoder {

    public val serializersModule: SerializersModule

    public fun endStructure(descriptor: SerialDescriptor)

    /**
     * previousValue has no default here, so every caller must pass one, unlike
     * decodeSerializableElement.
     */
    public fun <T> decodeNullableSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: DeserializationStrategy<T>,
        previousValue: T
    ): T

    public fun decodeElementIndex(descriptor: SerialDescriptor): Int

    public fun decodeSequentially(): Boolean

    public fun decodeCollectionSize(descriptor: SerialDescriptor): Int

    public fun decodeBooleanElement(descriptor: SerialDescriptor, index: Int): Boolean

    public fun decodeByteElement(descriptor: SerialDescriptor, index: Int): Byte

    public fun decodeShortElement(descriptor: SerialDescriptor, index: Int): Short

    public fun decodeIntElement(descriptor: SerialDescriptor, index: Int): Int

    public fun decodeLongElement(descriptor: SerialDescriptor, index: Int): Long

    public fun decodeFloatElement(descriptor: SerialDescriptor, index: Int): Float

    public fun decodeDoubleElement(descriptor: SerialDescriptor, index: Int): Double

    public fun decodeCharElement(descriptor: SerialDescriptor, index: Int): Char

    public fun decodeStringElement(descriptor: SerialDescriptor, index: Int): String

    /**
     * previousValue defaults to null, so callers may omit it.
     */
    public fun <T> decodeSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: DeserializationStrategy<T>,
        previousValue: T? = null
    ): T
}
