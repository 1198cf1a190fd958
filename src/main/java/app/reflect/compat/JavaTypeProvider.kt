package app.reflect.compat

import kotlin.reflect.KType
import java.lang.reflect.Type

/**
 * A reflected type that is backed by a java.lang.reflect.Type.
 */
interface JavaTypeProvider : KType {
    /**
     * Returns the implementation of [java.lang.reflect.Type] interface from Java reflection for this Kotlin type.
     */
    val javaType: Type

}
