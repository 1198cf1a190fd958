// Stand-in for a type of the ads SDK's shaded internals (obfuscated in the SDK, not served).
package app.signals;

public class lo0 implements pr1<Object> {
    public lo0(pr1 a, pr1 b, pr1 c, pr1 d, pr1 e, Object f, int kind) {
    }

    @Override
    public Object get() {
        return this;
    }
}
