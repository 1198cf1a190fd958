package app.download.glue;

import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import app.media.MetadataExtKt;
import cc.elrotia.app.ui.download.PlayStateViewModel;
import cc.elrotia.app.vo.Song;

/**
 * Keeps nowPlaying as a (song, playing) pair fed from two sources. Type 0 takes metadata and other
 * types take playback state. Each updates only its own half and copies the other from the current
 * value.
 */
public final class PlayStateObserver implements androidx.lifecycle.f0_2 {

    public final int type;

    public final PlayStateViewModel viewModel;

    public PlayStateObserver(PlayStateViewModel playStateViewModel, int type) {
        this.type = type;
        this.viewModel = playStateViewModel;
    }

    @Override
    public final void a(Object obj) {
        int type = this.type;
        boolean playing = false;
        switch (type) {
            case 0: {
                PlayStateViewModel playStateViewModel = this.viewModel;
                MediaMetadataCompat mediaMetadataCompat = (MediaMetadataCompat) obj;
                // Null metadata leaves nowPlaying untouched.
                if (mediaMetadataCompat != null) {
                    re.h_2 current = playStateViewModel.nowPlaying.d();
                    androidx.lifecycle.e0_2 nowPlaying = playStateViewModel.nowPlaying;
                    Song song = MetadataExtKt.toSong(mediaMetadataCompat);
                    // With no previous value or a null flag, playing defaults to false.
                    if (current != null) {
                        Boolean bool = (Boolean) current.b;
                        if (bool != null) {
                            playing = bool.booleanValue();
                        }
                    }
                    nowPlaying.l(new re.h_2(song, Boolean.valueOf(playing)));
                    break;
                }
                break;
            }
            default: {
                PlayStateViewModel playStateViewModel = this.viewModel;
                PlaybackStateCompat playbackStateCompat = (PlaybackStateCompat) obj;
                if (playbackStateCompat != null) {
                    re.h_2 current = playStateViewModel.nowPlaying.d();
                    int state = playbackStateCompat.a;
                    boolean isPlaying = true;
                    // Only PlaybackStateCompat states 3 (STATE_PLAYING) and 6 (STATE_BUFFERING)
                    // count as playing.
                    if (!(state == 6 || state == 3) || state == 0 || state == 1 || state == 0) {
                        isPlaying = false;
                    }
                    // With no previous value, the song half becomes null.
                    playStateViewModel.nowPlaying.l(new re.h_2(current != null ? (Song) current.a : null, Boolean.valueOf(isPlaying)));
                    break;
                }
                break;
            }
        }
    }
}
