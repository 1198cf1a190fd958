/*
 * Forwards lock and unlock to a java Lock, which is a new ReentrantLock unless one is passed.
 */
package locks

import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

open class DefaultLock(val lock: Lock = ReentrantLock()) :
    Lockable {
    override fun lock() {
        lock.lock()
    }

    override fun unlock() {
        lock.unlock()
    }
}
