/*
 * Forwards lock and unlock to a held Lock, a new ReentrantLock by default; subclasses may change
 * locking but not unlocking.
 */
package app.locks

import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

open class LockHolder constructor(val lock: Lock = ReentrantLock()): Lockable {
    override fun lock() {
        lock.lock()
    }

    final override fun unlock() {
        lock.unlock()
    }
}
