/*
 * Handles clicks on list items, option sheets and the clipboard dialog with one class: each
 * constructor fixes an integer kind, a target and a payload, and onClick casts both back by kind.
 * For the three option sheets it passes the payload, or data drawn from it, to the sheet's
 * listener when one is set and then dismisses the sheet whether or not a listener was called. For
 * the two category adapters it hands the item to the adapter's listener and dismisses nothing. For
 * the clipboard dialog it calls ensureYtDlpInstalled with actions built from the dialog and its
 * button.
 */
package app.ui.listeners;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import app.download.AppUtilsKt;
import app.download.glue.DeviceFileMoreOptionsSheet;
import app.download.glue.DownloadedFileMoreOptionsSheet;
import app.music.CategoryGridAdapter;
import app.music.CategoryRankAdapter;
import app.ui.library.PlaylistMoreOptionsSheet;

import cc.elrotia.app.dto.CategoryListItem;
import cc.elrotia.app.ui.clipboard.ClipboardDownloadDialogFragment;
import cc.elrotia.app.vo.DeviceMedia;
import cc.elrotia.app.vo.DownloadRecord;
import cc.elrotia.app.vo.PlaylistWithSongs;
import kotlin.jvm.internal.Intrinsics;

public final class ItemClickListener implements View.OnClickListener {
    // Selects the click action; fixed by the constructor used.
    public final int kind;
    /**
     * What the click acts on: a sheet, an adapter or the dialog, matching kind.
     */
    public final Object target;
    /**
     * The data bound to this click when the listener was made, such as the row's item or the
     * dialog's button; onClick never fetches it again from the target.
     */
    public final Object payload;

    @Override
    public final void onClick(View view) {
        // Every constructor sets a kind from 0 to 5 and each has its own case; arrow cases do not
        // fall through.
        switch(kind) {
            case 0 -> {
                ClipboardDownloadDialogFragment fragment = (ClipboardDownloadDialogFragment) target;
                Button button = (Button) payload;
                int i = ClipboardDownloadDialogFragment.DEFAULT_REQUEST;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(button, "$this_apply");
                Context context = view.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "it.context");
                // Both actions are built on every click and handed over; when either runs is left
                // to ensureYtDlpInstalled, and the dialog is not dismissed here.
                AppUtilsKt.ensureYtDlpInstalled(context, new ValidateUrlAction(fragment, button), new PopBackAction(fragment));
            }
            case 1 -> {
                // Kind 1 offers a device file for adding to a playlist.
                DeviceFileMoreOptionsSheet fragment = (DeviceFileMoreOptionsSheet) target;
                DeviceMedia deviceMedia = (DeviceMedia) payload;
                DeviceFileMoreOptionsSheet.Companion companion = DeviceFileMoreOptionsSheet.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(deviceMedia, "$data");
                DeviceFileMoreOptionsSheet.Listener listener = fragment.listener;
                if (listener != null) {
                    listener.onAddToPlaylist(deviceMedia);
                }
                // dismiss runs even when no listener is set, so the sheet closes after every tap.
                fragment.dismiss();
            }
            case 2 -> {
                DownloadedFileMoreOptionsSheet fragment = (DownloadedFileMoreOptionsSheet) target;
                DownloadRecord downloadRecord = (DownloadRecord) payload;
                DownloadedFileMoreOptionsSheet.Companion companion = DownloadedFileMoreOptionsSheet.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(downloadRecord, "$record");
                DownloadedFileMoreOptionsSheet.Listener listener = fragment.listener;
                if (listener != null) {
                    // Only the record's URL is passed on, not the record itself.
                    listener.onShare(downloadRecord.getUrl());
                }
                fragment.dismiss();
            }
            case 3 -> {
                // Kinds 3 and 4 only notify the adapter's listener with the bound item; with no
                // listener the click is ignored.
                CategoryGridAdapter categoryGridAdapter = (CategoryGridAdapter) target;
                CategoryListItem categoryListItem = (CategoryListItem) payload;
                Intrinsics.checkNotNullParameter(categoryGridAdapter, "this$0");
                Intrinsics.checkNotNullParameter(categoryListItem, "$item");
                CategoryGridAdapter.OnCategoryGridClickListener onCategoryGridClickListener = categoryGridAdapter.listener;
                if (onCategoryGridClickListener != null) {
                    onCategoryGridClickListener.onCategoryClick(categoryListItem);
                }
            }
            case 4 -> {
                CategoryRankAdapter categoryRankAdapter = (CategoryRankAdapter) target;
                CategoryListItem categoryListItem = (CategoryListItem) payload;
                Intrinsics.checkNotNullParameter(categoryRankAdapter, "this$0");
                Intrinsics.checkNotNullParameter(categoryListItem, "$item");
                CategoryRankAdapter.OnCategoryClickListener onCategoryClickListener = categoryRankAdapter.listener;
                if (onCategoryClickListener != null) {
                    onCategoryClickListener.onItemClick(categoryListItem);
                }
            }
            case 5 -> {
                // Kind 5 passes the playlist's songs, in the order getSortedSongEntityList gives,
                // to the listener and then closes the sheet.
                PlaylistMoreOptionsSheet playlistMoreOptionsSheet = (PlaylistMoreOptionsSheet) target;
                PlaylistWithSongs playlistWithSongs = (PlaylistWithSongs) payload;
                PlaylistMoreOptionsSheet.Companion companion = PlaylistMoreOptionsSheet.Companion;
                Intrinsics.checkNotNullParameter(playlistMoreOptionsSheet, "this$0");
                Intrinsics.checkNotNullParameter(playlistWithSongs, "$data");
                PlaylistMoreOptionsSheet.PlaylistMoreOptionsListener playlistMoreOptionsListener = playlistMoreOptionsSheet.listener;
                if (playlistMoreOptionsListener != null) {
                    playlistMoreOptionsListener.onAddSongs(playlistWithSongs.getSortedSongEntityList());
                }
                playlistMoreOptionsSheet.dismiss();
            }
        }
    }

    /**
     * Each constructor pairs one kind with its target and payload types; the numbers must match
     * the case labels in onClick.
     */
    public ItemClickListener(DeviceFileMoreOptionsSheet sheet, DeviceMedia data) {
        kind = 1;
        target = sheet;
        payload = data;
    }

    public ItemClickListener(DownloadedFileMoreOptionsSheet sheet, DownloadRecord record) {
        kind = 2;
        target = sheet;
        payload = record;
    }

    public ItemClickListener(ClipboardDownloadDialogFragment fragment, Button button) {
        kind = 0;
        target = fragment;
        payload = button;
    }

    public ItemClickListener(CategoryGridAdapter adapter, CategoryListItem item) {
        kind = 3;
        target = adapter;
        payload = item;
    }

    public ItemClickListener(CategoryRankAdapter adapter, CategoryListItem item) {
        kind = 4;
        target = adapter;
        payload = item;
    }

    public ItemClickListener(PlaylistMoreOptionsSheet sheet, PlaylistWithSongs data) {
        kind = 5;
        target = sheet;
        payload = data;
    }
}
