// Stand-in for the ads-SDK holder of the current JS engine (ads-SDK internal that no served package holds).
package app.signals;

public class EngineHolder {
    public final Object lock = new Object();
    public int state;
    public JsEngine engine;
}
