// Stand-in for the ads-SDK media extractor input over bytes (ads-SDK internal that no served package holds).
package app.signals;

public class ExtractorInputImpl implements ExtractorInput {
    private final byte[] bytes;
    private final long position;

    public ExtractorInputImpl(byte[] bytes, long position) {
        this.bytes = bytes;
        this.position = position;
    }

    @Override
    public long getPosition() {
        return position;
    }

    @Override
    public long getLength() {
        return bytes.length;
    }

    /** Copies length bytes from the position on; false, copying nothing, if fewer remain and allowEnd is set. */
    public boolean peekFully(byte[] target, int offset, int length, boolean allowEnd) {
        if (position + length > bytes.length) {
            if (allowEnd) {
                return false;
            }
            throw new IndexOutOfBoundsException("Only " + (bytes.length - position) + " bytes left");
        }
        System.arraycopy(bytes, (int) position, target, offset, length);
        return true;
    }
}
