// Stand-in for the Google Mobile Ads SDK's internal native-ad result relay.
package ads;

public class NativeResultRelay {
    public AdResultRelay.Callback callback;
}
