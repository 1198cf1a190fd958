// Stand-in for a bit-level input stream (the shape of commons-compress's BitInputStream, which the build does not depend on): reads bits least significant first.
package bits;

import java.io.IOException;
import java.io.InputStream;

public class BitReader {
    private final InputStream in;
    private int cache;
    private int cachedBits;

    public BitReader(InputStream in) {
        this.in = in;
    }

    /** The next count bits (at most 63), the first read in the lowest position, or -1 at the end of the stream. */
    public long readBits(int count) throws IOException {
        long result = 0;
        for (int i = 0; i < count; i++) {
            if (cachedBits == 0) {
                cache = in.read();
                if (cache == -1) {
                    return -1;
                }
                cachedBits = 8;
            }
            result |= (long) (cache & 1) << i;
            cache >>>= 1;
            cachedBits--;
        }
        return result;
    }
}
