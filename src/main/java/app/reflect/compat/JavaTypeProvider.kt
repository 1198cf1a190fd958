package app.reflect.compat

import app.reflect.model.ReflectedType
import java.lang.reflect.Type

/**
 * A reflected type that is backed by a java.lang.reflect.Type.
 */
interface JavaTypeProvider : ReflectedType {
    /**
     * Returns the implementation of [java.lang.reflect.Type] interface from Java reflection for this Kotlin type.
     */
    val javaType: Type

}
