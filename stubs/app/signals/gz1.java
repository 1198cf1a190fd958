// Stand-in for a type of the ads SDK's shaded internals (obfuscated in the SDK, not served).
package app.signals;

public interface gz1 {
    zz1 B();

    int w();

    boolean H();

    void a();

    int E();

    int c();
}
