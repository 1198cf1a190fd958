package descriptor

import sf.c_2

/**
 * A descriptor holder that exposes the class descriptor it wraps.
 */
public interface ClassDescriptorOwner : DescriptorHolder {
    public val classDescriptor: c_2
}
