/*
 * Predicate over UnwrappedType that is true when the type's constructor is declared by a type
 * alias or a type parameter, and false for any other descriptor or when there is none.
 */
package app.typefilter

import kotlin.jvm.internal.Lambda
import kotlin.reflect.jvm.internal.impl.descriptors.TypeAliasDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType

object ClassOrTypeAliasFilter : Lambda<Boolean>(1), (UnwrappedType) -> Boolean {
    override fun invoke(p1: UnwrappedType): Boolean {
        val declarationDescriptor = p1.constructor.declarationDescriptor
        return declarationDescriptor != null && (declarationDescriptor is TypeAliasDescriptor || declarationDescriptor is TypeParameterDescriptor)
    }
}
