// Stand-in for a type of the ads SDK's shaded internals (obfuscated in the SDK, not served).
package app.signals;

public class f51 {
    public Object a;
    public Object b;
    public Failure c;

    public static class Failure {
        public Sink e;
    }

    public interface Sink {
        void a(Object value);
    }
}
