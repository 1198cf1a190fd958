// Stand-in for the ads-SDK reader and writer of one stored value (ads-SDK internal that no served package holds).
package app.reporting;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface FileSerializer {
    Object read(InputStream input) throws IOException;

    void write(OutputStream output, Object value) throws IOException;
}
