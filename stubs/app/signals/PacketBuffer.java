// Stand-in for the ads-SDK parsable byte buffer of its media extractors (ads-SDK internal that no served package holds).
package app.signals;

public class PacketBuffer {
    public byte[] data;
    private int position;
    private int limit;

    public PacketBuffer(int limit) {
        this.data = new byte[limit];
        this.limit = limit;
    }

    /** Empties the buffer and makes room for limit bytes. */
    public void reset(int limit) {
        wrap(data.length < limit ? new byte[limit] : data, limit);
    }

    public void wrap(byte[] data, int limit) {
        this.data = data;
        this.limit = limit;
        this.position = 0;
    }

    public int bytesLeft() {
        return limit - position;
    }

    public int limit() {
        return limit;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        if (position < 0 || position > limit) {
            throw new IllegalArgumentException("position " + position + " outside 0.." + limit);
        }
        this.position = position;
    }

    public void skipBytes(int count) {
        setPosition(position + count);
    }

    public int readUnsignedByte() {
        return data[position++] & 0xFF;
    }

    public int readUnsignedShort() {
        return (readUnsignedByte() << 8) | readUnsignedByte();
    }
}
