// Stand-in for an ads-SDK resettable component (ads-SDK internal that no served package holds).
package app.signals;

public interface Disposable {
    void reset();
}
