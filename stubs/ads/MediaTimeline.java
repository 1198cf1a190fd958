// Stand-in for the Google Mobile Ads SDK's internal (shaded ExoPlayer) timeline.
package ads;

public class MediaTimeline {
    public boolean isEmpty() {
        return true;
    }
}
