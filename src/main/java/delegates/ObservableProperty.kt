package delegates

import kotlin.reflect.KProperty

/**
 * Reads never consult beforeChange; only writes go through it.
 */
abstract class ObservableProperty<V>(initialValue: V) : PropertyAccessor<Any?, V> {
    var value = initialValue

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: V) {
        val oldValue = this.value
        // A false result drops the assignment, and the stored value stays unchanged with no error
        // raised.
        if (!beforeChange(property, oldValue, value)) {
            return
        }
        this.value = value
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): V {
        return value
    }

    /**
     * Callback property change notifications before a change to the property value
     * is performed.
     *
     * @param property the descriptor for the property itself.
     * @param oldValue the property value before the change.
     * @param newValue the new value that will be assigned to the property.
     * @return true if the modification is allowed, false otherwise.
     */
    open fun beforeChange(property: KProperty<*>, oldValue: V, newValue: V): Boolean = true
}
