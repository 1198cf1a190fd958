// Stand-in for a type of the ads SDK's shaded internals (obfuscated in the SDK, not served).
package u8;

public class i_2 implements Runnable {
    public i_2(Object first, Object second) {
    }

    @Override
    public void run() {
    }
}
