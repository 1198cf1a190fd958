package descriptor

import hh.e0_2

/**
 * A descriptor holder that also exposes a base type.
 */
public interface TypedDescriptor : DescriptorHolder {
    public val baseType: e0_2
}
