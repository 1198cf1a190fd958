// Stand-in for an ads-SDK source over a byte array (ads-SDK internal that no served package holds).
package app.signals;

public class ByteArraySource {
    public final byte[] data;

    public ByteArraySource(byte[] data) {
        this.data = data;
    }
}
