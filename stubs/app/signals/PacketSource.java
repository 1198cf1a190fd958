// Stand-in for an ads-SDK data source that reads a byte array before its upstream (ads-SDK internal that no served package holds).
package app.signals;

public class PacketSource extends DataSource {
    public final ByteArraySource source;
    public final int length;
    public final DataSource upstream;

    public PacketSource(ByteArraySource source, int length, DataSource upstream) {
        this.source = source;
        this.length = length;
        this.upstream = upstream;
    }
}
