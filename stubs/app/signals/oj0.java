// Stand-in for a type of the ads SDK's shaded internals (obfuscated in the SDK, not served).
package app.signals;

public class oj0 implements pr1<Object> {
    public oj0(pr1 a, int kind) {
    }

    @Override
    public Object get() {
        return this;
    }
}
