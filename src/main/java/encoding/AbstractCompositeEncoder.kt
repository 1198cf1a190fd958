/*
 * Gives encoders a shared implementation of the typed element writes. Each one first calls
 * encodeElement with the descriptor and index, then writes the value through the matching
 * single-value encode method. Subclasses supply encodeElement, the primitive encoders and the
 * remaining members of both interfaces, such as endStructure and shouldEncodeElementDefault. The
 * typed element methods are final, so no subclass can change that element-then-value order for a
 * single type.
 */
package encoding

import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonEncoder

abstract class AbstractCompositeEncoder: Encoder, CompositeEncoder {

    // Encoder methods
    abstract override fun encodeBoolean(value: Boolean)
    abstract override fun encodeByte(value: Byte)
    abstract override fun encodeShort(value: Short)
    abstract override fun encodeInt(value: Int)
    abstract override fun encodeLong(value: Long)
    abstract override fun encodeFloat(value: Float)
    abstract override fun encodeDouble(value: Double)
    abstract override fun encodeString(value: String)
    abstract override fun <T> encodeSerializableValue(serializer: SerializationStrategy<T>, value: T)

    // CompositeEncoder methods; the result of encodeElement is not checked
    abstract fun encodeElement(descriptor: SerialDescriptor, index: Int): Boolean

    /**
     * Calling encodeElement before the value lets a subclass emit anything that belongs before an
     * element ahead of the value itself.
     */
    final override fun encodeBooleanElement(descriptor: SerialDescriptor, index: Int, value: Boolean) {
        encodeElement(descriptor, index)
        encodeBoolean(value)
    }
    final override fun encodeByteElement(descriptor: SerialDescriptor, index: Int, value: Byte) {
        encodeElement(descriptor, index)
        encodeByte(value)
    }
    final override fun encodeShortElement(descriptor: SerialDescriptor, index: Int, value: Short) {
        encodeElement(descriptor, index)
        encodeShort(value)
    }
    final override fun encodeIntElement(descriptor: SerialDescriptor, index: Int, value: Int) {
        encodeElement(descriptor, index)
        encodeInt(value)
    }
    final override fun encodeLongElement(descriptor: SerialDescriptor, index: Int, value: Long) {
        encodeElement(descriptor, index)
        encodeLong(value)
    }
    final override fun encodeFloatElement(descriptor: SerialDescriptor, index: Int, value: Float) {
        encodeElement(descriptor, index)
        encodeFloat(value)
    }
    final override fun encodeDoubleElement(descriptor: SerialDescriptor, index: Int, value: Double) {
        encodeElement(descriptor, index)
        encodeDouble(value)
    }
    /**
     * A Char is written as a one-character string through the JsonEncoder cast, so 'x' goes out as
     * "x". The receiver must therefore also be a JsonEncoder.
     */
    final override fun encodeCharElement(descriptor: SerialDescriptor, index: Int, value: Char) {
        encodeElement(descriptor, index)
        (this as JsonEncoder).encodeString(value.toString())
    }
    final override fun encodeStringElement(descriptor: SerialDescriptor, index: Int, value: String) {
        encodeElement(descriptor, index)
        encodeString(value)
    }

    /**
     * Unlike the typed methods this is left open, so subclasses may change how nested values are
     * written. The default keeps the same element-then-value order.
     */
    override fun <T> encodeSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        serializer: SerializationStrategy<T>,
        value: T
    ) {
        encodeElement(descriptor, index)
        encodeSerializableValue(serializer, value)
    }
}
