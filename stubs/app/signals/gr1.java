// Stand-in for a type of the ads SDK's shaded internals (obfuscated in the SDK, not served).
package app.signals;

public class gr1 implements pr1<Object> {
    public static final Object c = new Object();
    private final pr1<?> factory;
    private Object instance = c;

    public gr1(pr1<?> factory) {
        this.factory = factory;
    }

    @Override
    public synchronized Object get() {
        if (instance == c) {
            instance = factory.get();
        }
        return instance;
    }
}
