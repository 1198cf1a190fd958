// Stand-in for the Google Mobile Ads SDK's internal (shaded ExoPlayer) event-dispatcher listener entry.
package eventtarget;

public class EventTarget {
    public Object listener;
}
