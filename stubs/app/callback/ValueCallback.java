// Stand-in for an SDK-internal callback (no served package holds it): receives one value.
package app.callback;

public interface ValueCallback {
    void onValue(Object value);
}
