/*
 * Routes clicks on list rows and option sheets to their listeners with one class; each constructor
 * fixes a type tag that picks the behaviour. Types 0, 1 and 4 are add-to-playlist buttons in
 * bottom sheets. Each forwards its item to the sheet's listener, or for a download record its URL,
 * and then dismisses the sheet. Types 2 and 3 are adapter rows that forward the clicked category
 * or website to the adapter's listener without dismissing anything.
 */
package app.download.glue;

import android.view.View;

import app.music.CategoryListAdapter;
import app.ui.library.SongMoreOptionsBottomSheet;
import app.website.TrendingWebsiteAdapter;
import cc.elrotia.app.dto.CategoryListItem;
import cc.elrotia.app.vo.DeviceMedia;
import cc.elrotia.app.vo.DownloadRecord;
import cc.elrotia.app.vo.SongEntity;
import cc.elrotia.app.vo.TrendingWebsite;

public final class ItemClickListener implements View.OnClickListener {

    /**
     * Set only by the constructors: 0 device media sheet, 1 downloaded file sheet, 2 category
     * adapter, 3 trending website adapter, 4 song options sheet. Any other value falls to the
     * default branch, which expects type 4's objects.
     */
    public final int type;

    /**
     * Holds the sheet or adapter that owns the listener, while second holds the item passed to it.
     * Both are cast back in onClick according to type.
     */
    public final Object first;

    public final Object second;

    public ItemClickListener(CategoryListAdapter categoryListAdapter, CategoryListItem categoryListItem) {
        this.type = 2;
        this.first = categoryListAdapter;
        this.second = categoryListItem;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                DeviceFileMoreOptionsSheet deviceFileMoreOptionsSheet = (DeviceFileMoreOptionsSheet) this.first;
                DeviceMedia deviceMedia = (DeviceMedia) this.second;
                DeviceFileMoreOptionsSheet.Listener mediaOptionListener = deviceFileMoreOptionsSheet.listener;
                if (mediaOptionListener != null) {
                    mediaOptionListener.onAddToPlaylist(deviceMedia);
                }
                // Dismiss runs whether or not a listener is set, so the sheet closes after every
                // tap.
                deviceFileMoreOptionsSheet.dismiss();
                break;
            case 1:
                DownloadedFileMoreOptionsSheet downloadedFileMoreOptionsSheet = (DownloadedFileMoreOptionsSheet) this.first;
                DownloadRecord downloadRecord = (DownloadRecord) this.second;
                DownloadedFileMoreOptionsSheet.Listener recordOptionListener = downloadedFileMoreOptionsSheet.listener;
                if (recordOptionListener != null) {
                    // Only the record's URL reaches the listener, not the record itself.
                    recordOptionListener.onAddToPlaylist(downloadRecord.getUrl());
                }
                downloadedFileMoreOptionsSheet.dismiss();
                break;
            case 2:
                CategoryListAdapter categoryListAdapter = (CategoryListAdapter) this.first;
                CategoryListItem categoryListItem = (CategoryListItem) this.second;
                CategoryListAdapter.OnCategoryClickListener onCategoryClickListener = categoryListAdapter.listener;
                if (onCategoryClickListener != null) {
                    onCategoryClickListener.onCategoryClick(categoryListItem);
                }
                // Adapter rows stay on screen, so nothing is dismissed here.
                break;
            case 3:
                TrendingWebsiteAdapter trendingWebsiteAdapter = (TrendingWebsiteAdapter) this.first;
                TrendingWebsite trendingWebsite = (TrendingWebsite) this.second;
                TrendingWebsiteAdapter.OnWebsiteClickListener onWebsiteClickListener = trendingWebsiteAdapter.listener;
                if (onWebsiteClickListener != null) {
                    onWebsiteClickListener.onWebsiteClick(trendingWebsite);
                }
                break;
            // Reached for type 4.
            default:
                SongMoreOptionsBottomSheet songMoreOptionsBottomSheet = (SongMoreOptionsBottomSheet) this.first;
                SongEntity songEntity = (SongEntity) this.second;
                SongMoreOptionsBottomSheet.OnSongMoreOptionsListener onSongMoreOptionsListener = songMoreOptionsBottomSheet.getListener();
                if (onSongMoreOptionsListener != null) {
                    onSongMoreOptionsListener.onAddToPlaylist(songEntity);
                }
                songMoreOptionsBottomSheet.dismiss();
                break;
        }
    }

    public ItemClickListener(SongMoreOptionsBottomSheet songMoreOptionsBottomSheet, SongEntity songEntity) {
        this.type = 4;
        this.first = songMoreOptionsBottomSheet;
        this.second = songEntity;
    }

    public ItemClickListener(DownloadedFileMoreOptionsSheet downloadedFileMoreOptionsSheet, DownloadRecord downloadRecord) {
        this.type = 1;
        this.first = downloadedFileMoreOptionsSheet;
        this.second = downloadRecord;
    }

    public ItemClickListener(TrendingWebsiteAdapter trendingWebsiteAdapter, TrendingWebsite trendingWebsite) {
        this.type = 3;
        this.first = trendingWebsiteAdapter;
        this.second = trendingWebsite;
    }

    public ItemClickListener(DeviceFileMoreOptionsSheet deviceFileMoreOptionsSheet, DeviceMedia deviceMedia) {
        this.type = 0;
        this.first = deviceFileMoreOptionsSheet;
        this.second = deviceMedia;
    }
}
