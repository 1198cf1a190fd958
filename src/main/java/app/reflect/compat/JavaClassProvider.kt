package app.reflect.compat

import kotlin.reflect.KClassifier

/**
 * A classifier that also exposes its backing Java class.
 */
interface JavaClassProvider : KClassifier {
    /**
     * Returns the Java class instance for this Kotlin class.
     */
    val javaClass: Class<*>
}
