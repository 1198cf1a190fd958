/*
 * Serves as a two-argument function reference to MemberDeserializer.loadFunction, taking the
 * deserializer as its first argument and the function proto as its second. getOwner, name and
 * getSignature supply the reflection metadata that describes the reference.
 */
package app.metadata

import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.MemberDeserializer

@Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
object LoadFunctionRef : FunctionReference(2), Function2<MemberDeserializer, ProtoBuf.Function, SimpleFunctionDescriptor>  {
    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(MemberDeserializer::class.java)
    }
    override val name: String
        get() = "loadFunction"
    override fun getSignature(): String {
        return "loadFunction(Lorg/jetbrains/kotlin/metadata/ProtoBuf\$Function;)Lorg/jetbrains/kotlin/descriptors/SimpleFunctionDescriptor;"
    }

    override fun invoke(p1: MemberDeserializer, p2: ProtoBuf.Function): SimpleFunctionDescriptor {
        // Calling the object like a function passes the proto to p1's loadFunction and returns the
        // resulting descriptor unchanged.
        return p1.loadFunction(p2)
    }
}
