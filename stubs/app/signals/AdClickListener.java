// Stand-in for the ads SDK's internal ad-click listener.
package app.signals;

public interface AdClickListener {
    void onAdClicked();
}
