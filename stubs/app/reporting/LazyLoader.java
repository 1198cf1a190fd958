// Stand-in for the ads-SDK serializer made on first use (ads-SDK internal that no served package holds).
package app.reporting;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class LazyLoader<T> implements FileSerializer {
    private final FileLoader<T> loader;
    private FileSerializer serializer;

    public LazyLoader(FileLoader<T> loader) {
        this.loader = loader;
    }

    private synchronized FileSerializer serializer() {
        if (serializer == null) {
            serializer = loader.load();
        }
        return serializer;
    }

    @Override
    public Object read(InputStream input) throws IOException {
        return serializer().read(input);
    }

    @Override
    public void write(OutputStream output, Object value) throws IOException {
        serializer().write(output, value);
    }
}
