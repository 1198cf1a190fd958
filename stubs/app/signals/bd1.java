// Stand-in for a type of the ads SDK's shaded internals (obfuscated in the SDK, not served).
package app.signals;

public final class bd1 {
    public static final dc1<Object> e = new dc1<>(java.util.Collections.emptyList());
}
