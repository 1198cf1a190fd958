/*
 * Wraps a ClassDescriptor as a DescriptorHolder whose type is the class's default type. Equality,
 * hashing and text all come from that descriptor alone.
 */
package descriptor

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinType

public open class ClassTypeHolder(
    final override val classDescriptor: ClassDescriptor,
    marker: ClassTypeHolder?
) : DescriptorHolder, ClassDescriptorOwner {

    /**
     * Returns the same instance as classDescriptor, so nothing is copied.
     */
    public val classDescriptorCopy: ClassDescriptor get() = classDescriptor

    override val type: KotlinType get() = classDescriptor.defaultType

    /**
     * Null or any object that is not a ClassTypeHolder compares unequal, while two holders,
     * subclasses included, are equal when their descriptors are.
     */
    override fun equals(other: Any?): Boolean {
        return classDescriptor == (other as? ClassTypeHolder)?.classDescriptor
    }

    override fun hashCode(): Int {
        return classDescriptor.hashCode()
    }

    override fun toString(): String {
        return buildString {
            append("Class{")
            append(classDescriptor.defaultType)
            append('}')
        }
    }
}
