// Stand-in for the Google Mobile Ads SDK's internal app-event forwarder.
package ads;

public class AppEventForwarder {
    public Object target;
}
