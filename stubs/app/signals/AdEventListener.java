// Stand-in for the ads SDK's internal ad-event listener.
package app.signals;

public interface AdEventListener {
    void onAdEvent();
}
