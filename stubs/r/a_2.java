// Stand-in for the R8-merged helper host whose D(curve) CodecUtils.validateEcKey calls; it accepts the known curve numbers.
package r;

public final class a_2 {
    public static int D(int curve) {
        if (curve < 1 || curve > 3) {
            throw new IllegalArgumentException("unknown curve number: " + curve);
        }
        return curve;
    }
}
