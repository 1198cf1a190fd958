// Stand-in for the kotlinx.coroutines channel internals (removed from the served kotlinx.coroutines).
package app.channels;

public interface Channel<E> {
    Factory FACTORY = new Factory();

    final class Factory {
        public static final int DEFAULT_CAPACITY = 64;
    }
}
