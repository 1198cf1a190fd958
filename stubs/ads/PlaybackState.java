// Stand-in for the Google Mobile Ads SDK's internal (shaded ExoPlayer) playback info.
package ads;

public class PlaybackState {
    public MediaTimeline timeline = new MediaTimeline();
    public PeriodId periodId = new PeriodId();
    public long discontinuityStartPositionUs;
    public long positionUs;
}
