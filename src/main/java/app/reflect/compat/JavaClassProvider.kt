package app.reflect.compat

import app.reflect.model.Classifier

/**
 * A classifier that also exposes its backing Java class.
 */
interface JavaClassProvider : Classifier {
    /**
     * Returns the Java class instance for this Kotlin class.
     */
    val javaClass: Class<*>
}
