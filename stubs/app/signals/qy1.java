// Stand-in for a type of the ads SDK's shaded internals (obfuscated in the SDK, not served).
package app.signals;

public class qy1 {
    public qy1(String id, ny1 clipping, py1 properties, oy1 live, ry1 metadata) {
    }
}
