// Stand-in for the ads-SDK deferred serializer lookup (ads-SDK internal that no served package holds).
package app.reporting;

public class FileLoader<T> {
    public final String name;
    public final int mode;
    public final FileHandler handler;

    public FileLoader(String name, int mode, FileHandler handler) {
        this.name = name;
        this.mode = mode;
        this.handler = handler;
    }

    public FileSerializer load() {
        return handler.create(name, mode);
    }
}
