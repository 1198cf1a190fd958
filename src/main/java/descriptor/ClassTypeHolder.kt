package descriptor

import hh.e0_2
import sf.c_2

public open class ClassTypeHolder(
    final override val classDescriptor: c_2,
    marker: ClassTypeHolder?
) : DescriptorHolder, ClassDescriptorOwner {

    public val classDescriptorCopy: c_2 get() = classDescriptor

    override val type: e0_2 get() = classDescriptor.t()

    /**
     * Equality and hash both use only classDescriptor, so two holders with equal descriptors are
     * interchangeable as map keys.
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
            append(classDescriptor.t())
            append('}')
        }
    }
}
