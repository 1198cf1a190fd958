// Stand-in for a type of the ads SDK's shaded internals (obfuscated in the SDK, not served).
package app.signals;

public class yr1 extends Thread {
    public volatile boolean d;

    public yr1(java.util.concurrent.PriorityBlockingQueue a, java.util.concurrent.PriorityBlockingQueue b, xr1 c, as1 d) {
    }
}
