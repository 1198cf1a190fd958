// Stand-in for the Google Mobile Ads SDK's internal (shaded ExoPlayer) player implementation.
package ads;

import java.util.ArrayList;
import java.util.List;

public class PlayerImpl {
    public int pendingOperationAcks;
    public int pendingDiscontinuityReason;
    public boolean pendingDiscontinuity;
    public int pendingPlayWhenReadyChangeReason;
    public PlaybackState playbackState = new PlaybackState();
    public int maskingWindowIndex;
    public long maskingWindowPositionMs;
    public final List<MediaSourceHolder> mediaSourceHolders = new ArrayList<>();

    public static final class MediaSourceHolder {
        public MediaTimeline timeline;
    }

    public long toWindowPosition(MediaTimeline timeline, PeriodId periodId, long positionUs) {
        return positionUs;
    }

    /**
     * Only stores the state; ExoPlayer's updatePlaybackInfo also notifies listeners of the
     * reported changes.
     */
    public void updatePlaybackInfo(PlaybackState state, int operationAcks, int playWhenReadyChangeReason, boolean seekProcessed,
            boolean positionDiscontinuity, int discontinuityReason, long discontinuityPositionUs, int ignored) {
        playbackState = state;
    }
}
