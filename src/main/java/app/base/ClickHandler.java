/*
 * Handles clicks on MainActivity's player bar (layoutPlayer), and kind picks the action. Kind 0
 * opens the player destination and hides the bar. Any other kind logs whether playback is being
 * stopped or continued, then toggles the current song through the main view model. Nothing here
 * writes playbackState or currentSong; UiObserver sets both when playback state and media metadata
 * change.
 */
package app.base;

import android.support.v4.media.session.PlaybackStateCompat;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.navigation.NavController;

import cc.elrotia.app.MainActivity;

import analytics.Analytics;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ClickHandler implements View.OnClickListener {
    /**
     * 0 opens the full player. Every other value toggles playback, because the constructor does
     * not check the range.
     */
    public final int kind;
    public final MainActivity activity;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                MainActivity mainActivity = this.activity;
                MainActivity.Companion companion = MainActivity.Companion;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                NavController navController = mainActivity.getNavController();
                navController.navigate(WhatsNewDialogDirections.Companion.actionPlayer());
                ConstraintLayout constraintLayout = (ConstraintLayout) mainActivity.getBinding().layoutPlayer;
                Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.layoutPlayer");
                // 8 is View.GONE, so the bar also gives up its layout space.
                constraintLayout.setVisibility(8);
                return;
            }
            default: {
                MainActivity mainActivity = this.activity;
                MainActivity.Companion companion = MainActivity.Companion;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                // Stays 0 (STATE_NONE) when no playback state has arrived yet, and that counts as
                // not playing.
                int state = 0;
                if (mainActivity.playbackState != null) {
                    PlaybackStateCompat playbackStateCompat = mainActivity.playbackState;
                    state = (playbackStateCompat != null) ? playbackStateCompat.getState() : 0;
                }
                // 3 is STATE_PLAYING and 6 is STATE_BUFFERING, so a click while buffering is
                // logged as stop.
                boolean isPlaying = (state == 6 || state == 3) ? true : false;
                if (isPlaying) {
                    Analytics.logEvent("music_background_click", MapsKt.mapOf(new Pair<>("music_background", "stop")));
                } else {
                    Analytics.logEvent("music_background_click", MapsKt.mapOf(new Pair<>("music_background", "go_on")));
                }

                // The analytics event has already been sent even when no song is set and nothing
                // gets toggled.
                if (mainActivity.currentSong != null) {
                    mainActivity.getMainViewModel().playOrToggleSong(mainActivity.currentSong, true);
                }
                return;
            }
        }
    }

    public ClickHandler(MainActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }
}
