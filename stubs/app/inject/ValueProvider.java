// Stand-in for an SDK-internal deferred value provider.
package app.inject;

public interface ValueProvider {
    Object get();
}
