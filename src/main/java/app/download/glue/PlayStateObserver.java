/*
 * Keeps a view model's play state, a (song, playing) pair, in step with two media-session streams,
 * one per type. Type 0 takes new metadata, converts it to a song and keeps the previous playing
 * flag. Any other type takes a playback state, keeps the previous song and recomputes the flag.
 * Each branch reads the current pair first so the half it does not own is carried over. Null input
 * leaves the state unchanged.
 */
package app.download.glue;

import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.media.AppUtils;
import cc.elrotia.app.ui.download.PlayStateViewModel;
import cc.elrotia.app.vo.Song;

import kotlin.Pair;

public final class PlayStateObserver implements Observer<Object> {

    public final int type;

    public final PlayStateViewModel viewModel;

    public PlayStateObserver(PlayStateViewModel playStateViewModel, int type) {
        this.type = type;
        this.viewModel = playStateViewModel;
    }

    @Override
    public final void onChanged(Object obj) {
        int type = this.type;
        // Stays false when there is no current pair or its flag is null, so metadata arriving
        // before any playback state reports not playing.
        boolean playing = false;
        switch (type) {
            case 0: {
                PlayStateViewModel playStateViewModel = this.viewModel;
                MediaMetadataCompat mediaMetadataCompat = (MediaMetadataCompat) obj;
                if (mediaMetadataCompat != null) {
                    Pair current = playStateViewModel.getPlayState().getValue();
                    MutableLiveData nowPlaying = playStateViewModel.getPlayState();
                    Song song = AppUtils.toSong(mediaMetadataCompat);
                    if (current != null) {
                        Boolean bool = (Boolean) current.getSecond();
                        if (bool != null) {
                            playing = bool.booleanValue();
                        }
                    }
                    nowPlaying.setValue(new Pair(song, Boolean.valueOf(playing)));
                    break;
                }
                break;
            }
            default: {
                PlayStateViewModel playStateViewModel = this.viewModel;
                PlaybackStateCompat playbackStateCompat = (PlaybackStateCompat) obj;
                if (playbackStateCompat != null) {
                    Pair current = playStateViewModel.getPlayState().getValue();
                    int state = playbackStateCompat.getState();
                    boolean isPlaying = true;
                    // Only PlaybackStateCompat states 3 (playing) and 6 (buffering) count as
                    // playing; any other state, such as 2 (paused), gives false.
                    if (!(state == 6 || state == 3) || state == 0 || state == 1 || state == 0) {
                        isPlaying = false;
                    }
                    // A null current pair gives a null song, so the flag is still published before
                    // any metadata arrives.
                    playStateViewModel.getPlayState().setValue(new Pair(current != null ? (Song) current.getFirst() : null, Boolean.valueOf(isPlaying)));
                    break;
                }
                break;
            }
        }
    }
}
