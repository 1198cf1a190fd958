package app.ui.library;

import android.util.Log;

import cc.elrotia.app.ui.playlist.AddSongsToPlaylistFragment;

import java.util.Objects;

// Type 0 refreshes one row of the add-songs list; type 1 handles an audio focus change.
public final class FocusChangeRunnable implements Runnable {
    public final int type;
    public final Object target;
    public final int value;

    public FocusChangeRunnable(AddSongsToPlaylistFragment fragment, int position) {
        this.type = 0;
        this.target = fragment;
        this.value = position;
    }

    /**
     * focusChange is an AudioManager focus code: -3 loss with ducking allowed, -2 transient loss,
     * -1 loss, 1 gain.
     */
    public FocusChangeRunnable(com.google.android.exoplayer2.c_2.a_2 focusListener, int focusChange) {
        this.type = 1;
        this.target = focusListener;
        this.value = focusChange;
    }

    @Override
    public final void run() {
        int i = this.type;
        if (i != 0) {
            com.google.android.exoplayer2.c_2.a_2 focusListener = (com.google.android.exoplayer2.c_2.a_2) this.target;
            int focusChange = this.value;
            com.google.android.exoplayer2.c_2 manager = focusListener.this$0;
            Objects.requireNonNull(manager);
            // Both transient losses are handled in the else-if branch below.
            if (!(focusChange == -3 || focusChange == -2)) {
                if (focusChange != -1) {
                    // Any value other than -3, -2, -1 or 1 only logs a warning and changes no
                    // state.
                    if (focusChange != 1) {
                        // 38 only sizes the builder, and longer messages are still appended in
                        // full.
                        Log.w("AudioFocusManager", new StringBuilder(38).append("Unknown focus change type: ").append(focusChange).toString());
                        return;
                    }
                    manager.d(1);
                    manager.b(1);
                    return;
                }
                manager.b(-1);
                manager.a();
            } else if (focusChange == -2 || (manager.d != null && manager.d.a == 1)) {
                manager.b(0);
                manager.d(2);
            } else {
                manager.d(3);
            }
        } else {
            AddSongsToPlaylistFragment addSongsToPlaylistFragment = (AddSongsToPlaylistFragment) this.target;
            int position = this.value;
            int defaultIndex = AddSongsToPlaylistFragment.DEFAULT_INDEX;
            x4.g_2.f(addSongsToPlaylistFragment, "this$0");
            addSongsToPlaylistFragment.adapter.a.d(position, 1, null);
        }
    }
}
