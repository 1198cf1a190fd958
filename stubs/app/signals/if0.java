// Stand-in for a type of the ads SDK's shaded internals (obfuscated in the SDK, not served).
package app.signals;

public class if0 {
    public interface Listener {
        void a(cj_2 target);
    }

    public void O0(Listener listener) {
    }
}
