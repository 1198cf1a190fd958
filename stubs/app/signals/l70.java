// Stand-in for a type of the ads SDK's shaded internals (obfuscated in the SDK, not served).
package app.signals;

public class l70 implements fe1 {
    public l70(Object loader, fo request, i21 callback, v21 provider, ye0 component) {
    }
}
