// Stand-in for a type of the ads SDK's shaded internals (obfuscated in the SDK, not served).
package app.signals;

public final class un {
    /** The name of the page function that receives h5 ad events. */
    public static final on<String> V5 = new on<>("window.h5ads.onEvent");
}
