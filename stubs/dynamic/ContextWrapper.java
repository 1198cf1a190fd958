// Stand-in for the ads-SDK object wrapper passed to its services (ads-SDK internal that no served package holds).
package dynamic;

public final class ContextWrapper<T> {
    public final T value;

    public ContextWrapper(T value) {
        this.value = value;
    }
}
