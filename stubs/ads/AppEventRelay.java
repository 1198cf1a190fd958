// Stand-in for the Google Mobile Ads SDK's internal app-event relay.
package ads;

public class AppEventRelay {
    public Listener listener;

    public interface Listener {
        void onAppEvent(AppEvent event);
    }
}
