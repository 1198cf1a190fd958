/*
 * Singleton Lockable whose lock and unlock return at once without locking.
 */
package locks

object NoOpLock : Lockable {
    override fun lock() {
        // No-op
    }

    override fun unlock() {
        // No-op
    }
}
