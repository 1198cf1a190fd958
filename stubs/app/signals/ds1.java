// Stand-in for a type of the ads SDK's shaded internals (obfuscated in the SDK, not served).
package app.signals;

public class ds1 extends Thread {
    public volatile boolean d;

    public ds1(java.util.concurrent.PriorityBlockingQueue a, cs1 b, xr1 c, as1 d) {
    }
}
