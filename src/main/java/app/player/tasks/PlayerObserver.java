/*
 * Feeds player LiveData updates into PlayerFragment's UI; each instance handles one stream, chosen
 * by the type it was built with. Every update first needs the fragment's view to exist. It then
 * updates the fragment's state and the seekbar, play button, shuffle icon or repeat icon.
 */
package app.player.tasks;

import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.lifecycle.Observer;

import app.media.AppUtils;
import cc.elrotia.app.ui.player.PlayerFragment;
import cc.elrotia.app.vo.PlaylistEntity;
import cc.elrotia.audiodownloader.R;

import timber.log.Timber;

/**
 * The player's observers, told apart by type: 0 favorite playlist, 1 song list, 2 metadata, 3
 * playback state, 4 and 5 playback position, 6 shuffle mode, 7 repeat mode.
 */
public final class PlayerObserver implements Observer<Object> {

    public final PlayerFragment fragment;
    public final int type;

    public PlayerObserver(PlayerFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public final void onChanged(Object value) {
        // Updates that arrive while there is no view are dropped, because the view lookups below
        // would throw.
        if (fragment.getView() == null) {
            return;
        }
        SeekBar seekbar = fragment.requireView().findViewById(R.id.seekbar);
        switch (type) {
            case 0:
                fragment.setPlaylist((PlaylistEntity) value);
                return;
            case 1:
                // The value is not read; the favorite state of the current song is recomputed
                // whenever the list changes.
                fragment.updateFavoriteState(fragment.getCurrentSong());
                return;
            case 2:
                MediaMetadataCompat metadata = (MediaMetadataCompat) value;
                if (metadata == null) {
                    return;
                }
                // The song is stored first, because the next two calls read it back through
                // getCurrentSong.
                fragment.setCurrentSong(AppUtils.toSong(metadata));
                fragment.updateTitleAndSongImage(fragment.getCurrentSong());
                fragment.updateFavoriteState(fragment.getCurrentSong());
                long duration = metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION);
                Timber.d("duration:" + duration);
                // The seekbar's max takes the metadata duration, in the same units as the
                // positions set in cases 4 and 5.
                seekbar.setMax((int) duration);
                return;
            case 3:
                PlaybackStateCompat state = (PlaybackStateCompat) value;
                fragment.setPlaybackState(state);
                // Buffering counts as playing, so the pause icon shows while loading; a null state
                // shows the play icon.
                boolean playing = state != null && (state.getState() == PlaybackStateCompat.STATE_PLAYING
                        || state.getState() == PlaybackStateCompat.STATE_BUFFERING);
                ((ImageView) fragment.requireView().findViewById(R.id.image_play_pause))
                        .setImageResource(playing ? R.drawable.round_pause : R.drawable.round_play);
                return;
            case 4:
            case 5:
                // A null position, or any update while getUpdatesProgress is false, leaves the
                // seekbar and the time untouched.
                if (value != null && fragment.getUpdatesProgress()) {
                    long position = (Long) value;
                    seekbar.setProgress((int) position);
                    fragment.updateCurrentTime(position);
                }
                return;
            case 6:
                // Shuffle on shows the button at full strength, off dims it.
                fragment.requireView().findViewById(R.id.image_shuffle)
                        .setAlpha(value != null && (Integer) value == PlaybackStateCompat.SHUFFLE_MODE_ALL ? 1.0f : 0.5f);
                return;
            // Type 7 and any other unmatched type land here.
            default:
                // Repeating one song marks the button as selected.
                fragment.requireView().findViewById(R.id.image_repeat)
                        .setSelected(value != null && (Integer) value == PlaybackStateCompat.REPEAT_MODE_ONE);
        }
    }
}
