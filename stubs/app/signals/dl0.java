// Stand-in for a type of the ads SDK's shaded internals (obfuscated in the SDK, not served).
package app.signals;

public class dl0 implements pr1<Object> {
    public dl0(pr1 a, pr1 b, pr1 c, pr1 d, pr1 e, int kind) {
    }

    @Override
    public Object get() {
        return this;
    }
}
