// Stand-in for the Google Mobile Ads SDK's internal ad-result relay.
package ads;

public class AdResultRelay {
    public Callback callback;

    public interface Callback {
        void onResult(String result);
    }
}
