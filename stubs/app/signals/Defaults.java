// Stand-in for ads-SDK data-source defaults (ads-SDK internal that no served package holds).
package app.signals;

public final class Defaults {
    public static final int VALUE = 0;

    private Defaults() {
    }
}
