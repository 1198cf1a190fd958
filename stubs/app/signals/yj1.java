// Stand-in for the ads SDK's shaded hash-type enum helper: the number of a hash type value.
package app.signals;

public final class yj1 {
    public static int a(int hashType) {
        return hashType - 2;
    }
}
