// Stand-in for the deferred-value provider (Firebase components' inject Provider) that Listeners.Listener receives.
package callback;

public interface Result<T> {
    T get();
}
