/*
 * Lock and unlock contract implemented by DefaultLock and NoOpLock; initialValue is 0.
 */
package locks

interface Lockable {
    fun lock()
    fun unlock()

    companion object {
        const val initialValue = 0
    }
}
