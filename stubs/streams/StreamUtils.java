// Stand-in for the Play services internal stream-copy helper.
package streams;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StreamUtils {
    /**
     * Unlike Play services' IOUtils.copyStream, a failed copy leaves both streams open here.
     */
    public static long copy(InputStream in, OutputStream out, boolean close, int bufferSize) throws IOException {
        byte[] buffer = new byte[bufferSize];
        long total = 0;
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
            total += read;
        }
        if (close) {
            in.close();
            out.close();
        }
        return total;
    }
}
