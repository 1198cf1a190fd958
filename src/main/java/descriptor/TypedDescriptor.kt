/*
 * Marks a DescriptorHolder that also exposes a base KotlinType.
 */
package descriptor

import kotlin.reflect.jvm.internal.impl.types.KotlinType

public interface TypedDescriptor : DescriptorHolder {
    public val baseType: KotlinType
}
