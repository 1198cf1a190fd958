// Stand-in for ExoPlayer's video frame release helper (its fields are private in the served ExoPlayer): the display vsync timing.
package app.video;

import android.view.Display;

public final class FrameReleaseTimer {
    public long vsyncDurationNs;
    public long vsyncOffsetNs;

    public static final class DisplayHelper {
        public interface Listener {
            void updateRefreshRate(Display display);
        }
    }
}
