// Stand-in for a type of the ads SDK's shaded internals (obfuscated in the SDK, not served).
package app.signals;

public class x21 implements pr1<Object> {
    public x21(pr1 a, pr1 b, pr1 c) {
    }

    @Override
    public Object get() {
        return this;
    }
}
