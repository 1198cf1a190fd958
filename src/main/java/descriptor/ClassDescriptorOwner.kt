/*
 * Marks a DescriptorHolder that exposes the ClassDescriptor it stands for.
 */
package descriptor

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor

public interface ClassDescriptorOwner : DescriptorHolder {
    public val classDescriptor: ClassDescriptor
}
