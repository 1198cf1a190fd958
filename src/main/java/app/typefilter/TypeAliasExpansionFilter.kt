/*
 * Predicate that is true only for a type parameter declared by a type alias, such as T in
 * typealias L<T> = List<T>; a type parameter of a class or function gives false.
 */
package app.typefilter

import kotlin.jvm.internal.Lambda
import kotlin.reflect.jvm.internal.impl.descriptors.TypeAliasDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType

object TypeAliasExpansionFilter: Lambda<Boolean>(1), (UnwrappedType) -> Boolean {
    override fun invoke(p1: UnwrappedType): Boolean {
        val declarationDescriptor = p1.constructor.declarationDescriptor
        return if (declarationDescriptor != null) {
            declarationDescriptor is TypeParameterDescriptor && declarationDescriptor.containingDeclaration is TypeAliasDescriptor
        } else {
            // A constructor with no declaration descriptor is never counted as a match.
            false
        }
    }
}
