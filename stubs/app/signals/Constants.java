// Stand-in for ads-SDK media constants (ads-SDK internal that no served package holds).
package app.signals;

public final class Constants {
    public static final byte[] RESET_BYTES = new byte[0];

    private Constants() {
    }
}
