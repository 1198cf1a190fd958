// Stand-in for the ads-SDK reader of an MPEG program-stream pack clock (ads-SDK internal that no served package holds).
package app.signals;

public final class ScrParser {
    public static final long UNSET = -9223372036854775807L;

    private ScrParser() {
    }

    /**
     * The 33-bit system clock reference base of the pack header at the buffer's position (after
     * its start code), without moving the position; UNSET when the bytes are short or the marker
     * bits do not match an MPEG-2 pack header.
     */
    public static long readTimestamp(PacketBuffer buffer) {
        if (buffer.bytesLeft() < 5) {
            return UNSET;
        }
        byte[] b = buffer.data;
        int p = buffer.getPosition();
        if ((b[p] & 0xC4) != 0x44 || (b[p + 2] & 0x04) != 0x04 || (b[p + 4] & 0x04) != 0x04) {
            return UNSET;
        }
        return ((long) (b[p] & 0x38) >> 3) << 30
                | ((long) (b[p] & 0x03)) << 28
                | ((long) (b[p + 1] & 0xFF)) << 20
                | ((long) (b[p + 2] & 0xF8) >> 3) << 15
                | ((long) (b[p + 2] & 0x03)) << 13
                | ((long) (b[p + 3] & 0xFF)) << 5
                | ((long) (b[p + 4] & 0xF8) >> 3);
    }
}
