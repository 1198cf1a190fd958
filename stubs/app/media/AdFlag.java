// Stand-in for an ads-SDK feature flag with its default value (ads-SDK internal that no served package holds).
package app.media;

public final class AdFlag<T> {
    public final T defaultValue;

    public AdFlag(T defaultValue) {
        this.defaultValue = defaultValue;
    }
}
