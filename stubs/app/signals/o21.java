// Stand-in for a type of the ads SDK's shaded internals (obfuscated in the SDK, not served).
package app.signals;

public abstract class o21 implements w21 {
    public abstract te1 a(fo request, Object extra, ye0 component);
}
