// Stand-in for the Google Mobile Ads SDK's internal app event.
package ads;

public class AppEvent {
    public String name;
    public String data;
}
