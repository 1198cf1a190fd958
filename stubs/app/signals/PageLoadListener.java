// Stand-in for the ads-SDK HTML page-load listener (ads-SDK internal that no served package holds).
package app.signals;

public interface PageLoadListener {
    void onPageLoaded(boolean loaded);
}
