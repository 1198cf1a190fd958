// Stand-in for the ads-SDK audio renderer event listener (ads-SDK internal that no served package holds).
package app.signals;

public interface Callback {
    void onMessage(String name);

    void onEvent(int count, long time);
}
