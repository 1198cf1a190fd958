// Stand-in for a type of the ads SDK's shaded internals (obfuscated in the SDK, not served).
package app.media;

public final class k_2 {
    /** Fails when a component builder was not given a required module. */
    public static <T> void s(T value, Class<T> type) {
        if (value == null) {
            throw new IllegalStateException(type.getCanonicalName() + " must be set");
        }
    }
}
