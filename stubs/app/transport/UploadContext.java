// Stand-in for datatransport's transport context (SDK internal).
package app.transport;

public class UploadContext {
}
