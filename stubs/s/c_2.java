// Stand-in for a type of the ads SDK's shaded internals (obfuscated in the SDK, not served).
package s;

public final class c_2 {
    public static void A(String message) {
        android.util.Log.e("Ads", message);
    }
}
