// Stand-in for datatransport's payload encoding name (SDK internal).
package app.transport;

public final class PayloadEncoding {
    public final String name;

    public PayloadEncoding(String name) {
        this.name = name;
    }
}
