/*
 * Copies a collection into an array by iterating it, without trusting the reported size: the
 * result is trimmed if the iterator yields fewer elements and grown if it yields more. The second
 * form reuses the caller's array when it is large enough and marks the end with a null.
 */
package app.reflect.compat

val EMPTY_ARRAY = arrayOfNulls<Any?>(0)

fun toArray(collection: Collection<*>): Array<Any?> {
    val size = collection.size
    if (size == 0) return EMPTY_ARRAY
    val it = collection.iterator()
    if (!it.hasNext()) return EMPTY_ARRAY
    var rv = arrayOfNulls<Any?>(size)
    var idx = 0
    while (true) {
        rv[idx++] = it.next()
        if (idx >= rv.size) {
            if (!it.hasNext()) return rv
            // The collection yielded more elements than it reported: grow by about half
            var newSize = (idx * 3 + 1) ushr 1
            if (newSize <= idx) {
                if (idx >= 2147483645) throw OutOfMemoryError()
                newSize = 2147483645
            }
            rv = rv.copyOf(newSize)
        } else if (!it.hasNext()) {
            return rv.copyOf(idx)
        }
    }
}

fun toArray(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
    val size = collection.size
    if (size == 0) {
        if (array.isNotEmpty()) array[0] = null
        return array
    }
    val it = collection.iterator()
    if (!it.hasNext()) {
        if (array.isNotEmpty()) array[0] = null
        return array
    }
    var rv: Array<Any?> = if (size <= array.size) array else java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>

    var idx = 0

    while (true) {
        rv[idx++] = it.next()
        if (idx >= rv.size) {
            if (!it.hasNext()) return rv
            // The collection yielded more elements than it reported: grow by about half
            var newSize = (idx * 3 + 1) ushr 1
            if (newSize <= idx) {
                if (idx >= 2147483645) throw OutOfMemoryError()
                newSize = 2147483645
            }
            rv = rv.copyOf(newSize)
        } else if (!it.hasNext()) {
            // Writing null just after the last element lets a reader of the reused array find
            // where the copied elements stop.
            if (rv === array) {
                array[idx] = null
                return array
            } else {
                return rv.copyOf(idx)
            }
        }
    }
}
