// Stand-in for an SDK-internal deferred value: hands its provider to a handler once available.
package app.inject;

public final class LazyValue {
    public interface Handler {
        void handle(ValueProvider provider);
    }
}
