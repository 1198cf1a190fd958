// Stand-in for a type of the ads SDK's shaded internals (obfuscated in the SDK, not served).
package app.signals;

public abstract class l21 implements w21 {
    public abstract te1 a(fo request, v21 provider, ye0 component);
}
