/*
 * Wraps a Java Class as a classifier that reports it through javaClass; equality and hash depend
 * only on that class.
 */
package app.reflect.compat

class ClassReference(
    val jClass: Class<*>,
    moduleName: String
) : JavaClassProvider {


    override fun equals(other: Any?): Boolean =
        other is ClassReference && jClass == other.jClass

    override fun hashCode(): Int =
        jClass.hashCode()

    override fun toString(): String =
        jClass.toString() + " (Kotlin reflection is not available)"

    override val javaClass: Class<*>
        get() = jClass

}
