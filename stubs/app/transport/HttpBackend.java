// Stand-in for datatransport's HTTP backend (SDK internal): its request and response shapes.
package app.transport;

import app.encoding.Encoder;

import java.net.URL;

public final class HttpBackend {
    public final Encoder encoder;
    public final int readTimeout;

    public HttpBackend(Encoder encoder, int readTimeout) {
        this.encoder = encoder;
        this.readTimeout = readTimeout;
    }

    public static final class Request {
        public final URL url;
        public final RequestBatch body;
        public final String apiKey;

        public Request(URL url, RequestBatch body, String apiKey) {
            this.url = url;
            this.body = body;
            this.apiKey = apiKey;
        }
    }

    public static final class Response {
        public final int code;
        public final URL redirectUrl;
        public final long nextRequestMillis;

        public Response(int code, URL redirectUrl, long nextRequestMillis) {
            this.code = code;
            this.redirectUrl = redirectUrl;
            this.nextRequestMillis = nextRequestMillis;
        }
    }
}
