// Stand-in for a type of the ads SDK's shaded internals (obfuscated in the SDK, not served).
package app.signals;

public final class gk {
    public static final gk d = new gk();
    public final Flags c = new Flags();

    public static final class Flags {
        public <T> T a(on<T> flag) {
            return flag.value;
        }
    }
}
