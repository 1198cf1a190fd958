// Stand-in for datatransport's SQLite event store types (SDK internal): its callbacks and metadata row.
package app.persistence;

import app.transport.PayloadEncoding;

public final class EventStore {
    public static final PayloadEncoding ENCODING = new PayloadEncoding("proto");

    public interface Producer {
        Object run();
    }

    public interface Function {
        Object apply(Object input);
    }

    public static final class Metadata {
        public final String key;
        public final String value;

        public Metadata(String key, String value, Object unused) {
            this.key = key;
            this.value = value;
        }
    }
}
