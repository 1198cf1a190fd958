// Stand-in for an ads-SDK chunk source that reads a byte array before its upstream (ads-SDK internal that no served package holds).
package app.signals;

public class ChunkSource extends DataSource2 {
    public final ByteSource source;
    public final int length;
    public final DataSource2 upstream;

    public ChunkSource(ByteSource source, int length, DataSource2 upstream) {
        this.source = source;
        this.length = length;
        this.upstream = upstream;
    }
}
