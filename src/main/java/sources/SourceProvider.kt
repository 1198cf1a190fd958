/*
 * Extends Kotlin's internal SourceElement with a method that creates a JavaElement.
 */
package sources

import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaElement

interface SourceProvider : SourceElement {
    fun createSource(): JavaElement
}
