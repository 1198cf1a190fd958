// Stand-in for datatransport's batched log request (SDK internal).
package app.transport;

public class RequestBatch {
}
