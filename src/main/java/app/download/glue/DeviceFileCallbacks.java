/*
 * Serves a device file fragment in two roles. As the swipe-refresh listener it asks the file view
 * model to reload device media. As an activity-result callback it finishes a delete that needed
 * the user's consent. On a non-OK result it hides the progress overlay; on OK, and only on API 30
 * or newer, it shows the overlay and removes the fragment's selected media from the playlist and
 * from storage.
 */
package app.download.glue;

import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.media.MediaHelpers;
import app.trending.MusicPlaylistBinding;
import cc.elrotia.app.ui.download.DeviceFileFragment;
import cc.elrotia.app.vo.DeviceMedia;

import timber.log.Timber;

public final class DeviceFileCallbacks implements ActivityResultCallback<ActivityResult>, SwipeRefreshLayout.OnRefreshListener {

    public final DeviceFileFragment fragment;

    public DeviceFileCallbacks(DeviceFileFragment deviceFileFragment, int type) {
        this.fragment = deviceFileFragment;
    }

    @Override
    public final void onRefresh() {
        DeviceFileFragment deviceFileFragment = this.fragment;
        // Passes true on every user-triggered refresh.
        deviceFileFragment.getDeviceFileViewModel().getDeviceMedia(true);
    }

    @Override
    public final void onActivityResult(ActivityResult obj) {
        DeviceFileFragment deviceFileFragment = this.fragment;
        ActivityResult result = (ActivityResult) obj;
        Timber.Forest.d("result code: " + result.getResultCode());
        // -1 is Activity.RESULT_OK
        if (result.getResultCode() != -1) {
            MusicPlaylistBinding musicPlaylistBinding = deviceFileFragment.binding;
            RelativeLayout relativeLayout = (RelativeLayout) musicPlaylistBinding.progressBar;
            relativeLayout.setVisibility(View.GONE);
            return;
        }
        // Below API 30 an OK result does nothing here, so the progress overlay keeps its current
        // visibility.
        if (Build.VERSION.SDK_INT >= 30) {
            MusicPlaylistBinding musicPlaylistBinding = deviceFileFragment.binding;
            RelativeLayout relativeLayout = (RelativeLayout) musicPlaylistBinding.progressBar;
            relativeLayout.setVisibility(View.VISIBLE);
            // selectedMedia is stored when the consent request is launched. If it is null, nothing
            // is deleted, yet the overlay stays visible.
            DeviceMedia deviceMedia = deviceFileFragment.selectedMedia;
            if (deviceMedia != null) {
                deviceFileFragment.getPlayListViewModel().removeSongFromPlaylist(MediaHelpers.toSongEntity(deviceMedia, 0L));
                deviceFileFragment.getDeviceFileViewModel().deleteLocalFile(deviceMedia);
            }
        }
    }
}
