// Stand-in for a type of the ads SDK's shaded internals (obfuscated in the SDK, not served).
package app.signals;

public interface ye0 {
    i41 zza();

    Object h();

    State f();

    final class State {
        public Object g;
    }
}
