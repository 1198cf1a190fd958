// Stand-in for the ads-SDK flag list (ads-SDK internal that no served package holds).
package app.media;

public final class AdFlags {
    public static final AdFlag<Boolean> QUEUE_GATE = new AdFlag<>(false);

    private AdFlags() {
    }
}
