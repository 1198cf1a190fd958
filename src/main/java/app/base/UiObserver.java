/*
 * A single LiveData observer type serves MainActivity, and kind decides which stream it handles
 * and how obj is cast. The cases update the download-count badge, process update info, and refresh
 * the player bar from metadata and playback state. They also hide the player on error events,
 * start an app-update download, and schedule or show the new-songs tooltip. State is shared
 * through activity fields: kind 1 stores updateInfo for kind 6, kinds 2 and 3 write currentSong
 * and playbackState for ClickHandler, and kind 7 sets currentTabIndex for the default case.
 * Pairing a kind with the wrong stream fails with ClassCastException on any non-null value.
 */
package app.base;

import app.download.glue.ItemDownloadList;

import android.content.SharedPreferences;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.navigation.NavController;

import cc.elrotia.app.MainActivity;
import cc.elrotia.app.dto.OfflineUpdateInfo;
import cc.elrotia.app.ui.dialog.WhatsNewDialogType;
import cc.elrotia.app.ui.me.MeViewModel;
import cc.elrotia.app.vo.DownloadRecord;
import cc.elrotia.app.vo.Song;
import cc.elrotia.audiodownloader.R;

import cc.elrotia.audiodownloader.databinding.LayoutCustomBadgeBinding;
import app.player.tasks.SameDay;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import app.download.Status;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import app.download.MediaUtilsKt;
import app.download.OneTimeEvent;
import app.download.Resource;
import app.download.AppExtKt;
import app.repository.PreferencesStore;
import app.download2.ForceUpdateDialog;
import app.media.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import timber.log.Timber;

public final class UiObserver implements Observer<Object> {
    /**
     * Values 0 to 7 each select a case in onChanged; any other value runs the default tooltip
     * case.
     */
    public final int kind;
    public final MainActivity activity;

    @Override
    public final void onChanged(Object obj) {
        // Only case 3 sets isPlaying, and only case 1 sets isShown, where it means the update is
        // forced.
        boolean isPlaying = false;
        boolean isShown = false;
        switch (kind) {

            case 0: {
                MainActivity mainActivity = this.activity;
                List<? extends DownloadRecord> records = (List) obj;
                MainActivity.Companion companion = MainActivity.Companion;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                Intrinsics.checkNotNullExpressionValue(records, "records");
                // An empty list returns early, so the badge keeps its previous text and
                // visibility.
                if (!records.isEmpty()) {
                    ArrayList arrayList = new ArrayList();

                    for (DownloadRecord downloadRecord : records) {
                        // Only records with status 0 are counted; the wrapper items are built just
                        // so their number can be taken.
                        if (downloadRecord.getStatus() == 0) {
                            arrayList.add(new ItemDownloadList("", downloadRecord, 0));
                        }
                    }

                    // With no matching record the badge text is reset to 0 and the badge is
                    // hidden.
                    if (arrayList.size() == 0) {
                        LayoutCustomBadgeBinding customBadgeBinding = mainActivity.badgeBinding;
                        if (customBadgeBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("customBadgeBinding");
                            throw null;
                        }
                        ((TextView) customBadgeBinding.textDownloadCount).setText("0");
                        LayoutCustomBadgeBinding customBadgeBinding2 = mainActivity.badgeBinding;
                        if (customBadgeBinding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("customBadgeBinding");
                            throw null;
                        }
                        ((TextView) customBadgeBinding2.textDownloadCount).setVisibility(8);
                    } else {
                        int length = arrayList.size();
                        Timber.Forest logger = Timber.Forest;
                        logger.d(Intrinsics.stringPlus("downloading count:", length));
                        // Counts above 99 collapse to N: 42 pending records show 42, and 120 show
                        // N.
                        String str = length > 99 ? "N" : String.valueOf(length);

                        LayoutCustomBadgeBinding customBadgeBinding3 = mainActivity.badgeBinding;
                        if (customBadgeBinding3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("customBadgeBinding");
                            throw null;
                        }
                        ((TextView) customBadgeBinding3.textDownloadCount).setText(str);
                        LayoutCustomBadgeBinding customBadgeBinding4 = mainActivity.badgeBinding;
                        if (customBadgeBinding4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("customBadgeBinding");
                            throw null;
                        }
                        ((TextView) customBadgeBinding4.textDownloadCount).setVisibility(0);
                    }
                }
                return;
            }
            case 1: {
                final MainActivity mainActivity = this.activity;
                OfflineUpdateInfo updateInfo = (OfflineUpdateInfo) obj;
                MainActivity.Companion companion = MainActivity.Companion;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                // Stored before any check, so kind 6 can start the download later even when no
                // dialog is shown here.
                mainActivity.updateInfo = updateInfo;
                // Only a version code above 111 counts as an update; an equal or lower code just
                // logs and ends this case.
                boolean appHasUpdate = updateInfo.getVersionCode() > 111;
                Timber.Forest logger = Timber.Forest;
                logger.d(Intrinsics.stringPlus("updateInfo.versionCode: ", updateInfo.getVersionCode()));
                if (appHasUpdate) {
                    // forceUpdate becomes true only when the info's forceUpdate is exactly 1; any
                    // other value gives a normal update.
                    if (updateInfo.getForceUpdate() == 1) {
                        isShown = true;
                    }
                    mainActivity.forceUpdate = isShown;
                    logger.d("getAppUpdateVersionCode: " + mainActivity.getMeViewModel().repoSharedPref.preferences.getInt("APP_UPDATE_VERSION_CODE", 111) + ", updateInfo.versionCode: " + updateInfo.getVersionCode());
                    // The stored code defaults to 111. The dot rises only the first time a higher
                    // code appears: with 112 stored, an incoming 113 stores 113 and shows the dot,
                    // and a second 113 does nothing.
                    if (mainActivity.getMeViewModel().repoSharedPref.preferences.getInt("APP_UPDATE_VERSION_CODE", 111) < updateInfo.getVersionCode()) {
                        MeViewModel meViewModel = mainActivity.getMeViewModel();
                        int versionCode = updateInfo.getVersionCode();
                        SharedPreferences.Editor editor = meViewModel.repoSharedPref.preferences.edit();
                        editor.putInt("APP_UPDATE_VERSION_CODE", versionCode);
                        editor.apply();
                        SharedPreferences.Editor dotEditor = mainActivity.getMeViewModel().repoSharedPref.preferences.edit();
                        // Marks the dot as pending; NavDestinationListener clears this flag when
                        // the me_me destination opens.
                        dotEditor.putBoolean("IS_APP_UPDATE_RED_DOT_SHOWN", true);
                        dotEditor.apply();
                        LayoutCustomBadgeBinding customBadgeBinding5 = mainActivity.badgeBinding;
                        if (customBadgeBinding5 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("customBadgeBinding");
                            throw null;
                        }
                        ((TextView) customBadgeBinding5.textUpdateDot).setVisibility(0);
                    }
                    // A forced update takes priority, so the what's-new dialog is neither shown
                    // nor recorded for today.
                    if (mainActivity.forceUpdate) {
                        ForceUpdateDialog.Companion companion2 = ForceUpdateDialog.Companion;
                        Objects.requireNonNull(companion2);
                        ForceUpdateDialog forceUpdateDialog = new ForceUpdateDialog();
                        forceUpdateDialog.updateListener = new OfflineUpdateCallback(forceUpdateDialog, updateInfo, mainActivity);

                        MediaUtilsKt.addFragment(mainActivity.getSupportFragmentManager(), forceUpdateDialog, "ForceUpdateDialogFragment");
                    } else if (mainActivity.updateChecked && !SameDay.isSameDay(System.currentTimeMillis(), mainActivity.getPref().preferences.getLong("SHOWED_UPDATE_DATE", 0L))) {
                        PreferencesStore pref = mainActivity.getPref();
                        long currentTimeMillis = System.currentTimeMillis();
                        SharedPreferences.Editor editor = pref.preferences.edit();
                        // The time is saved before navigating, so a later update event on the same
                        // day skips the dialog even if this navigation does not happen.
                        editor.putLong("SHOWED_UPDATE_DATE", currentTimeMillis);
                        editor.apply();
                        NavController navController = mainActivity.getNavController();
                        WhatsNewDialogDirections.Companion directionsCompanion = WhatsNewDialogDirections.Companion;
                        WhatsNewDialogType.OldUser oldUser = WhatsNewDialogType.OldUser.INSTANCE;
                        Objects.requireNonNull(directionsCompanion);
                        Intrinsics.checkNotNullParameter(oldUser, "argType");

                        // The OldUser type and the update info travel as the arguments of the
                        // what's-new action.
                        AppExtKt.navigateIfDestinationExists(navController, new WhatsNewDialogDirections.ActionWhatsNewDialog(oldUser, updateInfo));
                    }
                }
                return;
            }
            case 2: {
                MainActivity mainActivity = this.activity;
                MediaMetadataCompat mediaMetadata = (MediaMetadataCompat) obj;
                MainActivity.Companion companion = MainActivity.Companion;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                // Null metadata hides the player bar, and currentSong keeps its earlier value.
                if (mediaMetadata == null) {
                    ConstraintLayout constraintLayout = (ConstraintLayout) mainActivity.getBinding().layoutPlayer;
                    Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.layoutPlayer");
                    constraintLayout.setVisibility(8);
                } else {
                    mainActivity.updatePlayerVisibility();
                    Song asSong = AppUtils.toSong(mediaMetadata);
                    // currentSong is overwritten even when conversion gives null, and then
                    // ClickHandler's toggle does nothing.
                    mainActivity.currentSong = asSong;
                    if (asSong != null) {
                        TextView textView = (TextView) mainActivity.getBinding().textTitle;
                        textView.setText(asSong.getTitle());
                        // Selecting the TextView lets a title set up as a marquee scroll.
                        textView.setSelected(true);

                        String imageUrl = asSong.getImageUrl();
                        ImageView imageView = (ImageView) mainActivity.getBinding().imageCover;
                        Intrinsics.checkNotNullExpressionValue(imageView, "binding.imageCover");
                        String songUrl = asSong.getSongUrl();
                        List<Integer> audioBitrates = MediaUtilsKt.audioBitrates;
                        // A null image URL or song URL throws here, before any loading starts.
                        Intrinsics.checkNotNullParameter(imageUrl, "thumbnail");
                        Intrinsics.checkNotNullParameter(songUrl, "originUrl");
                        // Loads the cover from imageUrl. If that fails, the error request loads a
                        // thumbnail derived from the song URL with the same center crop, 6-pixel
                        // rounded corners and placeholder.
                        Glide.with(imageView).asDrawable().load(imageUrl)
                                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(6))).placeholder(R.drawable.img_placeholder)
                                .error(Glide.with(imageView).load(MediaUtilsKt.toThumbnailUrl(songUrl))
                                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(6))).placeholder(R.drawable.img_placeholder)).into(imageView);
                    }
                }
                return;
            }
            case 5:
            case 4: {
                MainActivity mainActivity = this.activity;
                OneTimeEvent oneTimeEvent = (OneTimeEvent) obj;
                MainActivity.Companion companion = MainActivity.Companion;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                // Kinds 4 and 5 handle the same event shape; a null event or a null consumed
                // payload is skipped.
                if (oneTimeEvent != null) {
                    Resource resource = (Resource) oneTimeEvent.consume();
                    if (resource != null) {
                        // Only an ERROR resource hides the player; any other status leaves the bar
                        // as it is.
                        if (resource.getStatus() == Status.ERROR) {
                            ConstraintLayout constraintLayout = (ConstraintLayout) mainActivity.getBinding().layoutPlayer;
                            Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.layoutPlayer");
                            constraintLayout.setVisibility(8);
                        }
                    }
                }
                return;
            }
            case 6: {
                MainActivity mainActivity = this.activity;
                OneTimeEvent oneTimeEvent = (OneTimeEvent) obj;
                MainActivity.Companion companion = MainActivity.Companion;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                // The event itself must be non-null here; only its consumed payload is
                // null-checked, and false also does nothing.
                Boolean shouldShow = (Boolean) oneTimeEvent.consume();
                if (shouldShow != null && shouldShow) {
                    OfflineUpdateInfo updateInfo = mainActivity.updateInfo;
                    // The download uses the info that kind 1 stored; if none has arrived yet, the
                    // event is ignored.
                    if (updateInfo != null) {
                        mainActivity.downloadAppUpdate(updateInfo, false);
                    }
                }
                return;
            }
            case 3: {
                // PlaybackStateCompat
                MainActivity mainActivity = this.activity;
                PlaybackStateCompat compat = (PlaybackStateCompat) obj;
                MainActivity.Companion companion = MainActivity.Companion;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                // Stored first, so both the icon check below and ClickHandler read the newest
                // state.
                mainActivity.playbackState = compat;

                ImageView imageView = (ImageView) mainActivity.getBinding().imagePlayPause;
                if (mainActivity.playbackState != null) {
                    PlaybackStateCompat playbackStateCompat = mainActivity.playbackState;
                    Integer valueOf = Integer.valueOf(playbackStateCompat == null ? 0 : playbackStateCompat.getState());
                    // 3 (STATE_PLAYING) and 6 (STATE_BUFFERING) count as playing; any other state,
                    // or no state at all, does not.
                    isPlaying = valueOf != null && (valueOf.intValue() == 3 || valueOf.intValue() == 6);
                }
                // While playing, the button shows pause; otherwise it shows play.
                imageView.setImageResource(isPlaying ? R.drawable.ic_pause_24_blue : R.drawable.ic_play_24_blue);
                mainActivity.updatePlayerVisibility();
                return;
            }
            case 7: {
                MainActivity mainActivity = this.activity;
                OneTimeEvent oneTimeEvent = (OneTimeEvent) obj;
                MainActivity.Companion companion = MainActivity.Companion;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                if (oneTimeEvent != null) {
                    // The payload pairs a Boolean flag with a tab index, and a null payload is
                    // skipped.
                    Pair pair = (Pair) oneTimeEvent.consume();
                    if (pair != null) {
                        Timber.Forest logger = Timber.Forest;
                        logger.d(Intrinsics.stringPlus("New song is first detect:", pair.getFirst()));
                        // A true flag only remembers the tab index, and the default case shows the
                        // tooltip for it later.
                        if (((Boolean) pair.getFirst()).booleanValue()) {
                            mainActivity.currentTabIndex = ((Number) pair.getSecond()).intValue();
                        } else if (Intrinsics.areEqual("online", "offline")) {
                            if (mainActivity.getPref().preferences.getInt("SHOWED_WHATSNEW_VERSION", 0) < 111) {
                                mainActivity.currentTabIndex = ((Number) pair.getSecond()).intValue();
                            } else {
                                mainActivity.showNewSongsTooltip(((Number) pair.getSecond()).intValue());
                            }
                        } else {
                            // Shows the tooltip right away for the tab index in the pair's second
                            // value.
                            mainActivity.showNewSongsTooltip(((Number) pair.getSecond()).intValue());
                        }
                    }
                }
                return;
            }
            default: {
                MainActivity mainActivity = this.activity;
                // Any emission triggers the check below, whatever the Boolean holds.
                Boolean bool = (Boolean) obj;
                MainActivity.Companion companion = MainActivity.Companion;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                Timber.Forest.d(Intrinsics.stringPlus("delayToShowNewSongCount: ", Integer.valueOf(mainActivity.currentTabIndex)));
                // Only a positive index shows the tooltip, so index 0 or -1 is ignored.
                if (mainActivity.currentTabIndex > 0) {
                    mainActivity.showNewSongsTooltip(mainActivity.currentTabIndex);
                    // Resetting to -1 makes the remembered index single-use until kind 7 stores a
                    // new one.
                    mainActivity.currentTabIndex = -1;
                }
                return;
            }
        }
    }

    /**
     * kind is stored without a range check; an unmatched value falls to the default case in
     * onChanged.
     */
    public UiObserver(MainActivity activity, int kind) {
        this.kind = kind;

        switch (kind) {
            default: {
                this.activity = activity;
            }
        }
    }
}
