// Stand-in for the ads-SDK JS engine (ads-SDK internal that no served package holds).
package app.signals;

public class JsEngine {
    public boolean destroyable;

    public void markDestroyable() {
        destroyable = true;
    }
}
