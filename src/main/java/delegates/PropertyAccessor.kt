/*
 * Declares the getValue/setValue operators that a read-write by delegate needs.
 */
package delegates

import kotlin.reflect.KProperty

interface PropertyAccessor<T, V> {
    operator fun setValue(thisRef: T, property: KProperty<*>, value: V)
    operator fun getValue(thisRef: T, property: KProperty<*>): V
}
