// Stand-in for a type of the ads SDK's shaded internals (obfuscated in the SDK, not served).
package app.signals;

public final class gd1 {
    public static final hc1<Object, Object> g = new hc1<>(java.util.Collections.emptyMap());
}
