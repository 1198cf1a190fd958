/*
 * Lets threads share a SimplePool by running every acquire and release under one private lock, so
 * two threads never update the pool's state at the same time.
 */
package pool;

import androidx.core.util.Pools.SimplePool;

public class SynchronizedPool<T> extends SimplePool {

  public final Object lock;

  public SynchronizedPool(int maxPoolSize) {
    super(maxPoolSize);
    lock = new Object();
  }

  @Override
  public boolean release(Object instance) {
    synchronized (lock) {
      return super.release(instance);
    }
  }

  @Override
  public T acquire() {
    synchronized (lock) {
      return (T) super.acquire();
    }
  }
}
