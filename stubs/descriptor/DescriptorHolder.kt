// Stand-in for kotlin-reflect's receiver-value base (ReceiverValue), reduced to the type that the holders expose.
package descriptor

import kotlin.reflect.jvm.internal.impl.types.KotlinType

interface DescriptorHolder {
    val type: KotlinType
}
