// Stand-in for an ads-SDK chunk source over a byte array (ads-SDK internal that no served package holds).
package app.signals;

public class ByteSource {
    public final byte[] data;

    public ByteSource(byte[] data) {
        this.data = data;
    }
}
