// Stand-in for a type of the ads SDK's shaded internals (obfuscated in the SDK, not served).
package app.signals;

public class j21 {
    public final String value;

    public j21(String value) {
        this.value = value;
    }
}
