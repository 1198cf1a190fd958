// Stand-in for datatransport's request encoder type (SDK internal).
package app.encoding;

public interface Encoder {
}
