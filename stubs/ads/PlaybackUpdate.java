// Stand-in for the Google Mobile Ads SDK's internal (shaded ExoPlayer) playback-info update.
package ads;

public class PlaybackUpdate {
    public int operationAcks;
    public boolean positionDiscontinuity;
    public int discontinuityReason;
    public boolean hasPlayWhenReadyChangeReason;
    public int playWhenReadyChangeReason;
    public PlaybackState playbackState;
}
