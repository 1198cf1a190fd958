/*
 * Routes taps on the player's buttons either to the fragment or to the music service's transport
 * controls, chosen by the type given at construction.
 */
package app.player.tasks;

import android.view.View;

import cc.elrotia.app.MainViewModel;
import cc.elrotia.app.ui.player.PlayerFragment;

/**
 * Player buttons: 0 closes the player, 1 plays or pauses the current song, 2 skips to the previous
 * song, 3 skips to the next one.
 */
public final class PlayerClickListener implements View.OnClickListener {

    public final PlayerFragment fragment;
    public final int type;

    public PlayerClickListener(PlayerFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        // The view model is read on every tap, including taps that only close the player.
        MainViewModel model = fragment.getMainViewModel();
        switch (type) {
            case 0:
                fragment.dismiss();
                return;
            case 1:
                if (fragment.getCurrentSong() != null) {
                    // Without a current song the tap is ignored.
                    model.playOrToggleSong(fragment.getCurrentSong(), true);
                }
                return;
            case 2:
                // When the connection has no transport controls, the tap is ignored.
                if (model.getMusicServiceConnection().getTransportControls() != null) {
                    model.getMusicServiceConnection().getTransportControls().skipToPrevious();
                }
                return;
            // Every type other than 0, 1 and 2 skips to the next song, not just type 3.
            default:
                if (model.getMusicServiceConnection().getTransportControls() != null) {
                    model.getMusicServiceConnection().getTransportControls().skipToNext();
                }
        }
    }
}
