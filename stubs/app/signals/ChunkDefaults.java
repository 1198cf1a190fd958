// Stand-in for ads-SDK chunk-source defaults (ads-SDK internal that no served package holds).
package app.signals;

public final class ChunkDefaults {
    public static final int VALUE = 0;

    private ChunkDefaults() {
    }
}
