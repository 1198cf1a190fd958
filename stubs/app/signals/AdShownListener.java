// Stand-in for the ads SDK's internal ad-shown listener.
package app.signals;

public interface AdShownListener {
    void onShown();
}
