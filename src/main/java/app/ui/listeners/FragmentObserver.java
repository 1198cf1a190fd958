/*
 * Routes LiveData updates from many screens into one observer type: each instance pairs a target
 * (a fragment, dialog or view binding) with a numeric kind, and onChanged casts the incoming value
 * and the target according to that kind and updates the target's views, adapters or navigation.
 * Most branches share one pattern: hide the progress indicator, then show an error layout or push
 * the new data into an adapter, often through DiffUtil so only changed rows are redrawn. Several
 * branches receive OneTimeEvent wrappers and read their payload through consume(), ending with no
 * change when that returns null. The kind set by the constructor must match the value type the
 * observed LiveData emits, or the casts in onChanged throw ClassCastException.
 */
package app.ui.listeners;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.Observer;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import analytics.Analytics;

import banners.BannerSection;

import app.trending.AdLoader;
import app.trending.CheckableListItemBinding;
import app.trending.DeviceMediaItemBinding;
import app.trending.DownloadQueue;
import databinding.FragmentDiscoverBinding;
import databinding.FragmentHome4Binding;
import dialogbinding.DialogCreatePlaylistBinding;
import app.trending.ItemViewHolder;
import app.trending.LayoutBindingsA;
import app.trending.MusicPlaylistBinding;
import app.trending.ViewProvider;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import cc.elrotia.app.dto.ArtistItem;
import cc.elrotia.app.dto.CategoryBannerItem;
import cc.elrotia.app.dto.CategoryData;
import cc.elrotia.app.dto.CategoryListItem;
import cc.elrotia.app.dto.MusicNewWeekItem;
import cc.elrotia.app.dto.NewSingleDataItem;
import cc.elrotia.app.dto.UrlParseResult;
import cc.elrotia.app.ui.clipboard.ClipboardDownloadDialogFragment;
import cc.elrotia.app.ui.dialog.DownloadViaLinkBottomSheetDialogFragment;
import cc.elrotia.app.ui.dialog.DownloadViaLinkDialogFragment;
import cc.elrotia.app.ui.discover.DiscoverFragment;
import cc.elrotia.app.ui.download.MyFilesData;
import cc.elrotia.app.ui.homeMusic.Home4Fragment;
import cc.elrotia.app.ui.homeMusic.Home5Fragment;
import cc.elrotia.app.ui.homeMusic.ui.MusicByArtistFragment;
import cc.elrotia.app.ui.homeMusic.ui.MusicPlaylistFragment;
import cc.elrotia.app.ui.homeMusic.ui.TopArtistListFragment;
import cc.elrotia.app.ui.playlist.AddSongsToPlaylistFragment;
import cc.elrotia.app.ui.playlist.AddToPlaylistFragment;
import cc.elrotia.app.ui.playlist.dialog.CreatePlaylistDialogFragment;
import cc.elrotia.app.ui.search.Search2Fragment;
import cc.elrotia.app.vo.DeviceMedia;
import cc.elrotia.app.vo.PlaylistEntity;
import cc.elrotia.app.vo.PlaylistWithSongs;
import cc.elrotia.app.vo.VideoInfo;
import cc.elrotia.audiodownloader.R;

import kotlin.collections.CollectionsKt;

import com.airbnb.lottie.LottieAnimationView;

import app.download.AppExtKt;
import app.download.MediaUtilsKt;
import app.download.OneTimeEvent;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;


import app.base.WhatsNewDialogDirections;


import app.download2.DownloadProgressDialog;
import app.download2.SendDataBackTask;

import homeitems.GenreSection;
import homeitems.Home4Section;
import model.HomeMusicItem;
import homeitems.NewSinglesSection;
import homeitems.RankSection;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.ui.library.DeviceMediaAdapter;
import app.ui.library.MyFilesAdapter;
import app.ui.library.MyFilesDiffCallback;
import app.ui.library.PlaylistResult;

import timber.log.Timber;

import app.music.HomeAdapter;
import app.music.MixedItemDiffCallback;
import app.music.MusicNewWeekAdapter;
import app.music.TopArtistAdapter;

import app.repository.DownloadItem;

import app.music.home.ArtistResult;
import app.music.home.CategoryResult;
import app.music.home.NewWeekResult;
import app.music.home.TrackListResult;
import app.music.home.TrackResult;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.LifecycleOwnerKt;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionAdapter;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionAdapterListUpdateCallback;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

import app.util.ToastKt;

import webview.VideoInfoState;

import databinding.FragmentHome5Binding;

/**
 * Holds no mutable state of its own: everything onChanged touches lives on the target, so one
 * instance can be reused for every emission of the LiveData it observes.
 */
public final class FragmentObserver implements Observer {
    /**
     * Selects the branch of onChanged; it is fixed per constructor, with 0 to 14 each having its
     * own case and 15 falling into the default branch.
     */
    public final int kind;
    /**
     * Typed as Object so one field serves every screen; onChanged casts it back to the concrete
     * type its kind implies.
     */
    public final Object target;

    /**
     * Kind 0 expects OneTimeEvent values wrapping a UrlParseResult.
     */
    public FragmentObserver(ClipboardDownloadDialogFragment fragment) {
        this.kind = 0;
        this.target = fragment;
    }

    /**
     * Dispatches on kind; every branch returns on its own, so no case falls through into the next.
     */
    @Override
    public final void onChanged(Object item) {
        int kind = this.kind;
        // Stays null unless navigation to the download screen actually runs in case 0, so a null
        // value later means the parsed result had no video.
        Unit navigated = null;
        switch(kind) {
            case 0: {
                ClipboardDownloadDialogFragment fragment = (ClipboardDownloadDialogFragment) this.target;
                OneTimeEvent event = (OneTimeEvent) item;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // A null payload ends the case with no toast and no change to the loading state.
                UrlParseResult urlParseResult = (UrlParseResult) event.consume();
                if(urlParseResult != null) {
                    VideoInfo videoInfo = urlParseResult.getVideoInfo();
                    if(videoInfo != null) {
                        // The current dialog is popped before navigating, so the next screen is
                        // opened from the destination below it rather than stacked on top of this
                        // dialog.
                        NavController nav = NavHostFragment.findNavController(fragment);
                        nav.navigateUp();

                        // The source label is derived from the fromIntent nav argument: true gives
                        // "intent", false gives "clipboard", and the same flag is also passed on
                        // to the action.
                        String source = "intent";
                        boolean fromIntent = fragment.getNavArgs().fromIntent;
                        if(!fromIntent) {
                            source = "clipboard";
                        }
                        WhatsNewDialogDirections.Companion companion = WhatsNewDialogDirections.Companion;
                        boolean fromIntentArg = fragment.getNavArgs().fromIntent;
                        Objects.requireNonNull(companion);
                        // The action is built with the parsed VideoInfo, a fixed true flag, the
                        // fromIntent flag and the source label worked out above.
                        WhatsNewDialogDirections.Action action = new WhatsNewDialogDirections.Action(videoInfo, true, fromIntentArg, source);
                        AppExtKt.navigateIfDestinationExists(nav, action);
                        navigated = Unit.INSTANCE;
                    }
                    // Reached when the parse result exists but carries no VideoInfo; the user gets
                    // a toast and the loading state is turned off so the dialog does not stay
                    // busy.
                    if(navigated == null) {
                        ToastKt.showToast(fragment, R.string.toast_no_video_to_download);
                        fragment.setLoadingState(false);
                    }
                }
                return;
            }

            case 1: {
                // Kind 1 receives plain DownloadItem updates, not OneTimeEvent wrappers, so each
                // emission is acted on directly and repeated values are applied again.
                DownloadProgressDialog fragment1 = (DownloadProgressDialog) this.target;
                DownloadItem item2 = (DownloadItem) item;
                Intrinsics.checkNotNullParameter(fragment1, "this$0");
                Timber.d("download progress: " + item2.getProgress() + ", status:" + item2.getStatus());
                // Only status 8 changes the dialog's state; every other status just refreshes the
                // progress bar and label below.
                if(item2.getStatus() == 8) {
                    fragment1.updateState(false, false);
                }

                // The binding is checked before each use, so a call that arrives after the binding
                // is cleared throws NullPointerException instead of updating a detached view.
                ItemViewHolder binding = fragment1.binding;
                Intrinsics.checkNotNull(binding);
                ((ProgressBar)binding.title).setProgress(item2.getProgress());
                ItemViewHolder binding2 = fragment1.binding;
                Intrinsics.checkNotNull(binding2);
                ((TextView)binding2.iconView).setText(item2.getProgress() + "%");
                return;
            }

            case 2: {
                // Kind 2 handles VideoInfoState results for the bottom-sheet link dialog; any
                // state other than the two handled subclasses is ignored.
                DownloadViaLinkBottomSheetDialogFragment v1 = (DownloadViaLinkBottomSheetDialogFragment) this.target;
                OneTimeEvent event3 = (OneTimeEvent) item;
                Intrinsics.checkNotNullParameter(v1, "this$0");
                VideoInfoState videoInfoData = (VideoInfoState)event3.consume();
                if(videoInfoData != null) {
                    if(videoInfoData instanceof VideoInfoState.GetVideoInfoOk) {
                        String url = ((VideoInfoState.GetVideoInfoOk)videoInfoData).getUrl();
                        LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(v1);
                        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                        // SendDataBackTask runs inside a coroutine on the main dispatcher in the
                        // fragment's lifecycle scope, so it is cancelled with that lifecycle and
                        // runs on the UI thread.
                        BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, (s, c) -> { new SendDataBackTask(v1, url).run(); return Unit.INSTANCE; });
                    } else if(videoInfoData instanceof VideoInfoState.GetVideoInfoError) {
                        // On error the message is shown inside the sheet's own error layout rather
                        // than as a toast, and the loading state is cleared so the user can retry.
                        ViewProvider binding3 = v1.binding;
                        Intrinsics.checkNotNull(binding3);
                        View errorLayout = (LinearLayout)binding3.sessionManager;
                        Intrinsics.checkNotNullExpressionValue(errorLayout, "binding.layoutError");
                        errorLayout.setVisibility(0);
                        ViewProvider binding4 = v1.binding;
                        Intrinsics.checkNotNull(binding4);
                        ((TextView)binding4.playerState).setText(v1.getString(R.string.toast_no_video_to_download));
                        v1.setLoading(false);
                    }
                }
                return;
            }

            case 3: {
                // Kind 3 is the full-dialog form of the link flow: success navigates straight to
                // the download screen, while errors show a toast instead of an inline layout.
                DownloadViaLinkDialogFragment fragment3 = (DownloadViaLinkDialogFragment) this.target;
                OneTimeEvent event = (OneTimeEvent) item;
                Intrinsics.checkNotNullParameter(fragment3, "this$0");
                VideoInfoState videoInfoData1 = (VideoInfoState)event.consume();
                if(videoInfoData1 != null) {
                    if(videoInfoData1 instanceof VideoInfoState.GetVideoInfoOk) {
                        NavController nav3 = NavHostFragment.findNavController(fragment3);
                        nav3.navigateUp();
                        // Unlike case 0, the action comes from actionDefault with the from-intent
                        // flag fixed to false and the source fixed to "url".
                        WhatsNewDialogDirections.Action a1 = WhatsNewDialogDirections.Companion.actionDefault(((VideoInfoState.GetVideoInfoOk)videoInfoData1).videoInfo, true, false, "url");
                        AppExtKt.navigateIfDestinationExists(nav3, a1);
                        return;
                    }

                    // Only GetVideoInfoError clears the loading state; a VideoInfoState of any
                    // other subclass leaves the dialog as it is.
                    if(videoInfoData1 instanceof VideoInfoState.GetVideoInfoError) {
                        ToastKt.showToast(fragment3, R.string.toast_no_video_to_download);
                        fragment3.setLoading(false);
                    }
                }
                return;
            }

            case 4: {
                // Kind 4 turns a CategoryResult into the discover screen's list of sections.
                DiscoverFragment fragment2 = (DiscoverFragment) this.target;
                OneTimeEvent event2 = (OneTimeEvent) item;
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                // Both a null event and a null payload return before the progress view is hidden,
                // so the spinner stays up until a real result arrives.
                if(event2 == null) {
                    return;
                }

                CategoryResult catRes = (CategoryResult) event2.consume();
                if(catRes == null) {
                    return;
                }

                FragmentDiscoverBinding v8 = fragment2.binding;
                Intrinsics.checkNotNull(v8);
                View progressLayout = (RelativeLayout) v8.progress;
                Intrinsics.checkNotNullExpressionValue(progressLayout, "binding.progress");
                // Hidden before the result type is checked, so the spinner is gone on success and
                // on both error kinds alike.
                progressLayout.setVisibility(8);
                // On error the existing items are not cleared, so whatever the adapter already
                // shows stays behind the error layout.
                if(catRes instanceof CategoryResult.Error || catRes instanceof CategoryResult.NetworkError) {
                    v8 = fragment2.binding;
                    Intrinsics.checkNotNull(v8);
                    View errorLayout2 = (ConstraintLayout) v8.layoutNetworkError;
                    Intrinsics.checkNotNullExpressionValue(errorLayout2, "binding.layoutNetworkError");
                    errorLayout2.setVisibility(0);
                    return;
                }

                if(catRes instanceof CategoryResult.Success) {
                    v8 = fragment2.binding;
                    Intrinsics.checkNotNull(v8);
                    View errorLayout3 = (ConstraintLayout) v8.layoutNetworkError;
                    Intrinsics.checkNotNullExpressionValue(errorLayout3, "binding.layoutNetworkError");
                    errorLayout3.setVisibility(8);
                    CategoryData data = ((CategoryResult.Success)catRes).getData();
                    // A Success with null data hides the error layout but leaves the items and
                    // adapter unchanged.
                    if(data != null) {
                        Timber.d("parseData size: " + fragment2.items.size());
                        // Items are rebuilt from scratch on every success, so sections never pile
                        // up across reloads.
                        fragment2.items.clear();
                        // Only banners that carry a YouTube link are shown
                        Iterable bannerList = data.getBannerList();
                        ArrayList banners = new ArrayList<>();
                        // Each banner is kept only when its URL string is non-empty, for example
                        // banners with URLs "" and "abc" leave a list of one.
                        for(Object banner : bannerList) {
                            if(((CategoryBannerItem) banner).getYoutubeUrl().length() > 0) {
                                banners.add(banner);
                            }
                        }
                        // The banner section is always added, even when the filtered list is
                        // empty, and it always comes first in the list.
                        fragment2.items.add(new BannerSection(fragment2, banners));
                        if(!data.getNewSingleItem().getMusicList().isEmpty()) {
                            ArrayList<HomeMusicItem> items = fragment2.items;
                            List<NewSingleDataItem> musicList = data.getNewSingleItem().getMusicList();
                            // Caps new singles at three: five entries give a view of indices 0 to
                            // 2, two entries give both; subList returns a view backed by the
                            // data's own list, not a copy.
                            List<NewSingleDataItem> newSingles = musicList.subList(0, Math.min(3, musicList.size()));
                            items.add(new NewSinglesSection(fragment2, newSingles));
                        }

                        // Rank and genre sections are added only when their lists are non-empty,
                        // so the section order is banner, new singles, rank, then genre, with any
                        // empty ones skipped.
                        if(!data.getRankList().isEmpty()) {
                            ArrayList<HomeMusicItem> items = fragment2.items;
                            List<CategoryListItem> rankList = data.getRankList();
                            items.add(new RankSection(fragment2, rankList));
                        }

                        if(!data.getGenreList().isEmpty()) {
                            ArrayList<HomeMusicItem> items = fragment2.items;
                            List<CategoryListItem> genreList = data.getGenreList();
                            items.add(new GenreSection(fragment2, genreList));
                        }

                        Timber.d("itemList size: " + fragment2.items.size());
                        // Since the banner section is always added above, the list holds at least
                        // one section here and the adapter receives the rebuilt list.
                        if(!fragment2.items.isEmpty()) {
                            HomeAdapter homeAdapter0 = fragment2.homeMusicAdapter;
                            // homeMusicAdapter must be assigned before results arrive; otherwise
                            // this throws UninitializedPropertyAccessException.
                            if(homeAdapter0 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("homeMusicAdapter");
                                throw null;
                            }

                            homeAdapter0.setItems(fragment2.items);
                            return;
                        }
                    }
                }
                return;
            }

            case 5: {
                // Kind 5 handles CategoryResult for the fourth home layout, which only ever shows
                // a single Home4Section whatever the data holds.
                Home4Fragment fragment6 = (Home4Fragment) this.target;
                OneTimeEvent event6 = (OneTimeEvent) item;
                Intrinsics.checkNotNullParameter(fragment6, "this$0");
                if(event6 == null) {
                    return;
                }

                CategoryResult data3 = (CategoryResult) event6.consume();
                if(data3 == null) {
                    return;
                }

                FragmentHome4Binding v2 = fragment6.binding;
                Intrinsics.checkNotNull(v2);
                View progressLayout2 = (ProgressBar) v2.progress;
                Intrinsics.checkNotNullExpressionValue(progressLayout2, "binding.progress");
                progressLayout2.setVisibility(8);
                // On error the network-error layout is shown and the list is still reset to one
                // section, so the screen has content behind the error view.
                if(data3 instanceof CategoryResult.Error || data3 instanceof CategoryResult.NetworkError) {
                    v2 = fragment6.binding;
                    Intrinsics.checkNotNull(v2);
                    View ly = (ConstraintLayout) v2.layoutNetworkError;
                    Intrinsics.checkNotNullExpressionValue(ly, "binding.layoutNetworkError");
                    ly.setVisibility(0);
                    // Clearing before adding keeps exactly one Home4Section in the list; without
                    // the clear, each emission would add another.
                    fragment6.itemList.clear();
                    fragment6.itemList.add(new Home4Section(fragment6));
                    fragment6.updateAdapter();
                    return;
                }

                if(data3 instanceof CategoryResult.Success) {
                    v2 = fragment6.binding;
                    Intrinsics.checkNotNull(v2);
                    View ly1 = (ConstraintLayout) v2.layoutNetworkError;
                    Intrinsics.checkNotNullExpressionValue(ly1, "binding.layoutNetworkError");
                    ly1.setVisibility(8);
                    // The returned data is only null-checked, never read; a non-null value
                    // rebuilds the same single section as the error path.
                    if(((CategoryResult.Success)data3).getData() != null) {
                        Timber.d("parseData size: " + fragment6.itemList.size());
                        fragment6.itemList.clear();
                        fragment6.itemList.add(new Home4Section(fragment6));
                        fragment6.updateAdapter();
                    }
                }
                return;
            }

            case 6: {
                // Kind 6 handles NewWeekResult and feeds the week list adapter.
                Home5Fragment fragment5 = (Home5Fragment) this.target;
                OneTimeEvent event5 = (OneTimeEvent) item;
                Intrinsics.checkNotNullParameter(fragment5, "this$0");
                if(event5 == null) {
                    return;
                }

                NewWeekResult listRes = (NewWeekResult) event5.consume();
                if(listRes == null) {
                    return;
                }

                FragmentHome5Binding v5 = fragment5.getBinding();
                Intrinsics.checkNotNull(v5);
                View progressLayout3 = (ProgressBar) v5.progress;
                Intrinsics.checkNotNullExpressionValue(progressLayout3, "binding.progress");
                progressLayout3.setVisibility(8);
                // Error hides the week list completely (GONE), while an empty Success below only
                // shows the error layout and leaves the list's visibility as it was.
                if(listRes instanceof NewWeekResult.Error || listRes instanceof NewWeekResult.NetworkError) {
                    v5 = fragment5.getBinding();
                    Intrinsics.checkNotNull(v5);
                    View ly3 = (ConstraintLayout) v5.layoutNetworkError;
                    Intrinsics.checkNotNullExpressionValue(ly3, "binding.layoutNetworkError");
                    ly3.setVisibility(0);
                    FragmentHome5Binding v6 = fragment5.getBinding();
                    Intrinsics.checkNotNull(v6);
                    View listThisWeek = (RecyclerView) v6.listThisWeek;
                    Intrinsics.checkNotNullExpressionValue(listThisWeek, "binding.listThisWeek");
                    // The week list is hidden on error, until a successful load makes it visible
                    // again.
                    listThisWeek.setVisibility(8);
                    return;
                }

                if(listRes instanceof NewWeekResult.Success) {
                    NewWeekResult.Success success = (NewWeekResult.Success) listRes;
                    // A non-empty Success is the only path that makes the week list visible again
                    // after an error has hidden it.
                    if(!success.getData().isEmpty()) {
                        FragmentHome5Binding v3 = fragment5.getBinding();
                        Intrinsics.checkNotNull(v3);
                        View ly4 = (ConstraintLayout) v3.layoutNetworkError;
                        Intrinsics.checkNotNullExpressionValue(ly4, "binding.layoutNetworkError");
                        ly4.setVisibility(8);
                        v3.listThisWeek.setVisibility(0);
                        MusicNewWeekAdapter musicNewWeekAdapter0 = fragment5.weekAdapter;
                        List<MusicNewWeekItem> weekItems = success.getData();
                        Objects.requireNonNull(musicNewWeekAdapter0);
                        Intrinsics.checkNotNullParameter(weekItems, "data");
                        // The old items are copied before the adapter's list is cleared; the diff
                        // compares that snapshot with the new data, and without the copy it would
                        // compare the list against itself after mutation.
                        List oldItems = CollectionsKt.toList(musicNewWeekAdapter0.items);
                        // calculateDiff runs at once and keeps its own result, so clearing and
                        // refilling the items afterwards does not disturb it; dispatchUpdatesTo
                        // then sends only the computed inserts, removes, moves and changes.
                        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new MixedItemDiffCallback(oldItems, weekItems, 0));
                        musicNewWeekAdapter0.items.clear();
                        musicNewWeekAdapter0.items.addAll(weekItems);
                        diffResult.dispatchUpdatesTo(new AdapterListUpdateCallback(musicNewWeekAdapter0));
                    } else {
                        FragmentHome5Binding v3 = fragment5.getBinding();
                        Intrinsics.checkNotNull(v3);
                        View ly4 = (ConstraintLayout) v3.layoutNetworkError;
                        Intrinsics.checkNotNullExpressionValue(ly4, "binding.layoutNetworkError");
                        ly4.setVisibility(0);
                    }
                }
                return;
            }

            case 7: {
                // Kind 7 receives TrackListResult directly; a result that is neither an error nor
                // a Success only hides the progress bar.
                MusicByArtistFragment fragment7 = (MusicByArtistFragment) this.target;
                TrackListResult result = (TrackListResult) item;
                Intrinsics.checkNotNullParameter(fragment7, "this$0");
                MusicPlaylistBinding v9 = fragment7.binding;
                Intrinsics.checkNotNull(v9);
                View progressBar = (ProgressBar) v9.progress;
                Intrinsics.checkNotNullExpressionValue(progressBar, "binding.progress");
                progressBar.setVisibility(8);
                if(result instanceof TrackListResult.Error || result instanceof TrackListResult.NetworkError) {
                    fragment7.showErrorState(true);
                    return;
                }

                if(result instanceof TrackListResult.Success) {
                    // submitList hands the list to the adapter, which computes the differences
                    // itself, so no manual DiffUtil step is needed here as in other cases.
                    fragment7.adapter.submitList(((TrackListResult.Success)result).getData());
                    fragment7.showErrorState(false);
                }
                return;
            }

            case 8: {
                // Kind 8 follows the same pattern for TrackResult, using updateErrorState instead
                // of showErrorState.
                MusicPlaylistFragment fragment8 = (MusicPlaylistFragment) this.target;
                TrackResult result = (TrackResult) item;
                Intrinsics.checkNotNullParameter(fragment8, "this$0");
                MusicPlaylistBinding v11 = fragment8.binding;
                Intrinsics.checkNotNull(v11);
                View progressBar2 = (ProgressBar) v11.progress;
                Intrinsics.checkNotNullExpressionValue(progressBar2, "binding.progress");
                progressBar2.setVisibility(8);
                // The error state is set before returning, and Success sets it to false after
                // submitting, so a later success clears an earlier error.
                if(result instanceof TrackResult.Error || result instanceof TrackResult.NetworkError) {
                    fragment8.updateErrorState(true);
                    return;
                }

                if(result instanceof TrackResult.Success) {
                    fragment8.adapter.submitList(((TrackResult.Success)result).getData());
                    fragment8.updateErrorState(false);
                }
                return;
            }

            case 9: {
                // Kind 9 handles ArtistResult for the top artist list.
                TopArtistListFragment fragment9 = (TopArtistListFragment) this.target;
                ArtistResult result = (ArtistResult) item;
                Intrinsics.checkNotNullParameter(fragment9, "this$0");
                MusicPlaylistBinding v13 = fragment9.binding;
                Intrinsics.checkNotNull(v13);
                View progressBar3 = (ProgressBar) v13.progress;
                Intrinsics.checkNotNullExpressionValue(progressBar3, "binding.progress");
                progressBar3.setVisibility(8);
                if(result instanceof ArtistResult.Error || result instanceof ArtistResult.NetworkError) {
                    fragment9.updateErrorState(true);
                    return;
                }

                if(result instanceof ArtistResult.Success) {
                    TopArtistAdapter info = fragment9.adapter;
                    List<ArtistItem> artists = ((ArtistResult.Success)result).getData();
                    Objects.requireNonNull(info);
                    Intrinsics.checkNotNullParameter(artists, "data");
                    // The adapter's items are snapshotted before being replaced in place, for the
                    // same reason as in the week list: the diff needs the old contents unchanged.
                    List oldItems = CollectionsKt.toList(info.items);
                    DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new MixedItemDiffCallback(oldItems, artists, 2));
                    info.items.clear();
                    info.items.addAll(artists);
                    diffResult.dispatchUpdatesTo(new AdapterListUpdateCallback(info));
                    // The error state is cleared only after the new rows are dispatched, and only
                    // on Success.
                    fragment9.updateErrorState(false);
                }
                return;
            }

            case 10: {
                // Kind 10 loads device media into the add-songs screen.
                AddSongsToPlaylistFragment fragment4 = (AddSongsToPlaylistFragment) this.target;
                OneTimeEvent event4 = (OneTimeEvent) item;
                Intrinsics.checkNotNullParameter(fragment4, "this$0");
                if(event4 == null) {
                    return;
                }

                List list1 = (List) event4.consume();
                if(list1 == null) {
                    return;
                }

                // The fragment's own mediaList is replaced first, and that same list is then
                // passed to the adapter, which copies its elements into its items.
                fragment4.mediaList.clear();
                fragment4.mediaList.addAll(list1);
                DeviceMediaAdapter mediaAdapter = fragment4.adapter;
                List<DeviceMedia> mediaList = fragment4.mediaList;
                Objects.requireNonNull(mediaAdapter);
                Intrinsics.checkNotNullParameter(mediaList, "data");
                // The old adapter items are copied before the in-place replacement so the diff
                // sees the previous rows.
                List oldItems = CollectionsKt.toList(mediaAdapter.items);
                DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new MixedItemDiffCallback(oldItems, mediaList, 1));
                mediaAdapter.items.clear();
                mediaAdapter.items.addAll(mediaList);
                diffResult.dispatchUpdatesTo(new AdapterListUpdateCallback(mediaAdapter));
                CheckableListItemBinding v1_1 = fragment4.binding;
                Intrinsics.checkNotNull(v1_1);
                View progressBar4 = v1_1.progress;
                Intrinsics.checkNotNullExpressionValue(progressBar4, "binding.progress");
                // The progress view is hidden whether or not any media was found.
                progressBar4.setVisibility(8);
                CheckableListItemBinding v4;
                // An empty list shows the no-content layout and makes the action row INVISIBLE,
                // which keeps its space in the layout; a non-empty list reverses both.
                if(list1.isEmpty()) {
                    v4 = fragment4.binding;
                    Intrinsics.checkNotNull(v4);
                    View noContent = v4.layoutNoContent;
                    Intrinsics.checkNotNullExpressionValue(noContent, "binding.layoutNoContent");
                    noContent.setVisibility(0);
                    v4 = fragment4.binding;
                    Intrinsics.checkNotNull(v4);
                    v4.actionRow.setVisibility(4);
                    return;
                }

                v4 = fragment4.binding;
                Intrinsics.checkNotNull(v4);
                View noContent = v4.layoutNoContent;
                Intrinsics.checkNotNullExpressionValue(noContent, "binding.layoutNoContent");
                noContent.setVisibility(8);
                v4 = fragment4.binding;
                Intrinsics.checkNotNull(v4);
                v4.actionRow.setVisibility(0);
                return;
            }

            case 11: {
                // Kind 11 rebuilds the playlist rows shown in the add-to-playlist sheet from a
                // list of PlaylistWithSongs.
                AddToPlaylistFragment fragment10 = (AddToPlaylistFragment) this.target;
                List list = (List) item;
                Intrinsics.checkNotNullParameter(fragment10, "this$0");
                Timber.Forest logger = Timber.Forest;
                logger.d("list size:" + list.size());
                logger.d("refreshPlayListData size: " + list.size());
                ArrayList<MyFilesData> songs = new ArrayList<>();
                String newPlaylistTitle = fragment10.getString(R.string.new_playlist);
                Intrinsics.checkNotNullExpressionValue(newPlaylistTitle, "getString(R.string.new_playlist)");
                // A "new playlist" row with zero songs and a null playlist always comes first, so
                // N playlists give N + 1 rows; for example three playlists give four rows.
                songs.add(new MyFilesData(R.drawable.ic_add_playlist_24_black, newPlaylistTitle, 0, 0, 4, null));
                for(PlaylistWithSongs e : (List<PlaylistWithSongs>) list) {
                    String playlistName = e.getPlaylistEntity().getPlaylistName();
                    int songCount = e.getSongs().size();
                    // A playlist stored under the exact name "Favorite" is shown with the
                    // localized favorites title and its own icon; every other playlist keeps its
                    // stored name and the default icon.
                    if(Intrinsics.areEqual(playlistName, "Favorite")) {
                        String favoritesTitle = fragment10.getString(R.string.favorites);
                        Intrinsics.checkNotNullExpressionValue(favoritesTitle, "getString(R.string.favorites)");
                        // The song count is the size of the playlist's songs list, and the
                        // playlist object itself is kept on the row for later use.
                        songs.add(new MyFilesData(R.drawable.ic_favorites_list_32_black, favoritesTitle, songCount, 0, 3, e));
                        continue;
                    }

                    songs.add(new MyFilesData(R.drawable.ic_play_list_default_32_black, playlistName, songCount, 0, 3, e));
                }

                SectionedRecyclerViewAdapter adapter = fragment10.songsAdapter;
                MyFilesAdapter listSection = fragment10.playListSection;
                // playListSection must be set before this observer fires; each access re-checks it
                // and throws UninitializedPropertyAccessException if it is still unset.
                if(listSection == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("playListSection");
                    throw null;
                }

                SectionAdapter sectionPlaylist = adapter.getAdapterForSection(listSection);
                // The callback maps positions within this section to positions in the whole
                // sectioned adapter, so updates land on the right rows when other sections come
                // before it.
                SectionAdapterListUpdateCallback playlistAdapter = new SectionAdapterListUpdateCallback(sectionPlaylist);
                MyFilesAdapter myFilesAdapter0 = fragment10.playListSection;
                if(myFilesAdapter0 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("playListSection");
                    throw null;
                }

                // oldList is the adapter's live files list, not a copy; this is workable only
                // because calculateDiff finishes before that list is cleared below.
                List<MyFilesData> oldList = myFilesAdapter0.files;
                DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new MyFilesDiffCallback(oldList, songs));
                MyFilesAdapter myFilesAdapter1 = fragment10.playListSection;
                if(myFilesAdapter1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("playListSection");
                    throw null;
                }

                // Clearing and refilling must happen after the diff is computed and before
                // dispatch, so the adapter already holds the new rows when the update callbacks
                // run.
                myFilesAdapter1.files.clear();
                MyFilesAdapter myFilesAdapter2 = fragment10.playListSection;
                if(myFilesAdapter2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("playListSection");
                    throw null;
                }

                myFilesAdapter2.files.addAll(songs);
                diffResult.dispatchUpdatesTo(playlistAdapter);
                AdLoader binding11 = fragment10.binding;
                Intrinsics.checkNotNull(binding11);
                // The view hidden here is the binding's result field, which the check message
                // calls binding.progress.
                View progressLayout4 = (RelativeLayout) binding11.result;
                Intrinsics.checkNotNullExpressionValue(progressLayout4, "binding.progress");
                progressLayout4.setVisibility(8);
                return;
            }

            case 12: {
                // Kind 12 handles the outcome of creating a playlist in the create-playlist
                // dialog.
                CreatePlaylistDialogFragment fragment1 = (CreatePlaylistDialogFragment) this.target;
                OneTimeEvent event1 = (OneTimeEvent) item;
                Intrinsics.checkNotNullParameter(fragment1, "this$0");
                PlaylistResult plRes = (PlaylistResult)event1.consume();
                if(plRes != null) {
                    // A Loading result shows the "playlist already exists" toast and leaves the
                    // dialog open, so the user can enter another name.
                    if(plRes instanceof PlaylistResult.Loading) {
                        Context context = fragment1.requireContext();
                        String message = fragment1.getString(R.string.playlist_already_exist);
                        Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.playlist_already_exist)");
                        ToastKt.showToast(context, message);
                        return;
                    }

                    // On success the event is logged, the listener is told about the new playlist
                    // when both the playlist and the listener are non-null, and the dialog then
                    // closes.
                    if(plRes instanceof PlaylistResult.SUCCESS) {
                        Analytics.logEvent("create_success");
                        PlaylistEntity playlist = ((PlaylistResult.SUCCESS)plRes).getPlaylistEntity();
                        if(playlist != null) {
                            Timber.d("playlistEntity:" + playlist);
                            CreatePlaylistDialogFragment.PlaylistCreatedListener createdListener = fragment1.listener;
                            if(createdListener != null) {
                                createdListener.onPlaylistCreated(playlist);
                            }
                        }

                        DialogCreatePlaylistBinding binding5 = fragment1.binding;
                        Intrinsics.checkNotNull(binding5);
                        TextView btnCancel = (TextView) binding5.btnCancel;
                        Intrinsics.checkNotNullExpressionValue(btnCancel, "binding.btnCancel");
                        // The keyboard is hidden using the cancel button as the view while the
                        // dialog is still showing, and only then is the dialog dismissed.
                        MediaUtilsKt.hideKeyboard(fragment1.requireContext(), btnCancel);
                        fragment1.dismissDialog();
                    }
                }
                return;
            }

            case 13: {
                // Kind 13 replaces the search history with the emitted list.
                Search2Fragment fragment13 = (Search2Fragment) this.target;
                List userList = (List) item;
                Intrinsics.checkNotNullParameter(fragment13, "this$0");
                fragment13.historyItems.clear();
                List _historyItems = fragment13.historyItems;
                // The emitted list must not be null; a null value throws before addAll, after
                // history has already been cleared.
                Intrinsics.checkNotNullExpressionValue(userList, "list");
                _historyItems.addAll(userList);
                // notifyDataSetChanged rebinds every row instead of diffing, which fits here
                // because the whole history is replaced at once.
                fragment13.historyAdapter.notifyDataSetChanged();
                return;
            }

            case 14: {
                // Kind 14 observes an integer count and swaps between a static button and an
                // animation on the DownloadQueue binding.
                DownloadQueue $this$with = (DownloadQueue) this.target;
                Integer count1 = (Integer) item;
                Intrinsics.checkNotNullParameter($this$with, "$this_with");
                Intrinsics.checkNotNullExpressionValue(count1, "it");
                // Zero or any negative count shows the button and hides the animation as
                // INVISIBLE; any positive count, for example 3, does the reverse, and both views
                // keep their layout space either way.
                if(count1.intValue() <= 0) {
                    ((ImageButton)$this$with.dispatchers).setVisibility(0);
                    ((LottieAnimationView)$this$with.listeners).setVisibility(4);
                    return;
                }

                ((ImageButton)$this$with.dispatchers).setVisibility(4);
                ((LottieAnimationView)$this$with.listeners).setVisibility(0);
                return;
            }

            default: {
                // Reached for kind 15 and for any other kind value; it toggles the header button
                // and body animation on LayoutBindingsA exactly as case 14 does.
                LayoutBindingsA layoutB = (LayoutBindingsA) this.target;
                Integer count = (Integer) item;
                Intrinsics.checkNotNullParameter(layoutB, "$this_with");
                Intrinsics.checkNotNullExpressionValue(count, "it");
                // As in case 14, counts of zero or less show the button and hide the animation,
                // while positive counts show the animation.
                if(count.intValue() <= 0) {
                    ((ImageButton)layoutB.header).setVisibility(0);
                    ((LottieAnimationView)layoutB.body).setVisibility(4);
                    return;
                }

                ((ImageButton)layoutB.header).setVisibility(4);
                ((LottieAnimationView)layoutB.body).setVisibility(0);
                return;
            }
        }
    }

    /**
     * Kind 2 expects OneTimeEvent values wrapping a VideoInfoState.
     */
    public FragmentObserver(DownloadViaLinkBottomSheetDialogFragment fragment) {
        this.kind = 2;
        this.target = fragment;
    }

    public FragmentObserver(DownloadViaLinkDialogFragment fragment) {
        this.kind = 3;
        this.target = fragment;
    }

    /**
     * Kind 4 expects OneTimeEvent values wrapping a CategoryResult, which can be null.
     */
    public FragmentObserver(DiscoverFragment fragment) {
        this.kind = 4;
        this.target = fragment;
    }

    public FragmentObserver(Home4Fragment fragment) {
        this.kind = 5;
        this.target = fragment;
    }

    public FragmentObserver(Home5Fragment fragment) {
        this.kind = 6;
        this.target = fragment;
    }

    public FragmentObserver(MusicByArtistFragment fragment) {
        this.kind = 7;
        this.target = fragment;
    }

    public FragmentObserver(MusicPlaylistFragment fragment) {
        this.kind = 8;
        this.target = fragment;
    }

    public FragmentObserver(TopArtistListFragment fragment) {
        this.kind = 9;
        this.target = fragment;
    }

    /**
     * Kind 10 expects OneTimeEvent values wrapping a List of DeviceMedia.
     */
    public FragmentObserver(AddSongsToPlaylistFragment fragment) {
        this.kind = 10;
        this.target = fragment;
    }

    /**
     * Kind 11 expects a plain List of PlaylistWithSongs, not an event wrapper.
     */
    public FragmentObserver(AddToPlaylistFragment fragment) {
        this.kind = 11;
        this.target = fragment;
    }

    public FragmentObserver(CreatePlaylistDialogFragment fragment) {
        this.kind = 12;
        this.target = fragment;
    }

    public FragmentObserver(Search2Fragment fragment) {
        this.kind = 13;
        this.target = fragment;
    }

    /**
     * Kind 15 has no case of its own and is handled by the default branch.
     */
    public FragmentObserver(LayoutBindingsA layoutBindingsA) {
        this.kind = 15;
        this.target = layoutBindingsA;
    }

    public FragmentObserver(DownloadQueue downloadQueue) {
        this.kind = 14;
        this.target = downloadQueue;
    }

    /**
     * Kind 1 expects plain DownloadItem values.
     */
    public FragmentObserver(DownloadProgressDialog fragment) {
        this.kind = 1;
        this.target = fragment;
    }
}
