// Stand-in for datatransport's JSON request encoder (SDK internal): writes the request's JSON text.
package app.encoding;

import com.google.firebase.encoders.EncodingException;

import java.io.IOException;
import java.io.Writer;

public final class JsonEncoder implements Encoder {
    public void encode(Object value, Writer writer) throws EncodingException, IOException {
        writer.write(String.valueOf(value));
        writer.flush();
    }
}
