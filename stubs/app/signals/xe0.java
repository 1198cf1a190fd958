// Stand-in for the ads SDK's shaded component builder interface (obfuscated in the SDK, not served): takes its two seeds, then builds.
package app.signals;

public interface xe0 {
    xe0 a(a31 value);

    xe0 c(j21 value);

    Object g();
}
