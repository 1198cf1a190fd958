// Stand-in for the ads-SDK media start-code reader (ads-SDK internal that no served package holds).
package app.signals;

public final class NalParser {
    private NalParser() {
    }

    /** The big-endian int of the four bytes at offset. */
    public static int readInt(byte[] data, int offset) {
        return ((data[offset] & 0xFF) << 24) | ((data[offset + 1] & 0xFF) << 16) | ((data[offset + 2] & 0xFF) << 8) | (data[offset + 3] & 0xFF);
    }
}
