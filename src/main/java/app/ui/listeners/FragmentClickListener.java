package app.ui.listeners;

import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.n_2;

import app.analytics.Analytics;
import app.download.AppExtKt;
import app.download.AppUtilsKt;
import app.download2.ForceUpdateDialog;
import app.discover.DiscoverDirections;
import app.sections.GenreSection;
import app.sections.NewSingleSection;
import app.trending.DeviceMediaItemBinding;
import app.trending.MusicPlaylistBinding;
import app.ui.library.DeviceMediaAdapter;
import app.ui.nav.SubmitFeedbackCoroutine;

import cc.elrotia.app.dto.CategoryList;
import cc.elrotia.app.ui.clipboard.ClipboardDownloadDialogFragment;
import cc.elrotia.app.ui.dialog.InitializingDialogFragment;
import cc.elrotia.app.ui.discover.DiscoverFragment;
import cc.elrotia.app.ui.download.DeviceFileFragment;
import cc.elrotia.app.ui.homeMusic.HomeMusicViewModel;
import cc.elrotia.app.ui.homeMusic.ui.MusicByArtistFragment;
import cc.elrotia.app.ui.homeMusic.ui.MusicPlaylistFragment;
import cc.elrotia.app.ui.homeMusic.ui.TopArtistListFragment;
import cc.elrotia.app.ui.me.FeedbackFragment;
import cc.elrotia.app.ui.me.FeedbackViewModel;
import cc.elrotia.app.ui.playlist.AddToPlaylistFragment;
import cc.elrotia.app.ui.search.SearchFragment;
import cc.elrotia.audiodownloader.R;

import java.util.Objects;

import jb.s0_2;

import sh.k0_2;

/**
 * One click listener serving fourteen screens. Each constructor fixes kind, 0 to 13, together with
 * the target type, and onClick casts target by kind. A mismatched pair throws ClassCastException.
 */
public final class FragmentClickListener implements View.OnClickListener {
    // Selects the click action; fixed by the constructor used.
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 12 -> {
                AddToPlaylistFragment addToPlaylistFragment = (AddToPlaylistFragment) target;
                int i = AddToPlaylistFragment.DEFAULT_TYPE;
                x4.g_2.f(addToPlaylistFragment, "this$0");
                ((NavController)addToPlaylistFragment.navController.getValue()).m();
            }
            case 7 -> {
                MusicByArtistFragment musicByArtistFragment = (MusicByArtistFragment) target;
                int i2 = MusicByArtistFragment.defaultValue;
                x4.g_2.f(musicByArtistFragment, "this$0");
                MusicPlaylistBinding binding = musicByArtistFragment.binding;
                x4.g_2.d(binding);
                // Visibility 0 is View.VISIBLE and 8 is View.GONE. The progress bar is shown and
                // the content layout hidden before loadArtistData() runs, so views the load
                // changes afterwards are not overwritten by this click.
                ProgressBar progressBar = (ProgressBar) binding.progressBar;
                x4.g_2.e(progressBar, "binding.progress");
                progressBar.setVisibility(0);
                MusicPlaylistBinding binding2 = musicByArtistFragment.binding;
                x4.g_2.d(binding2);
                View constraintLayout = binding2.contentLayout;
                x4.g_2.e(constraintLayout, "binding.layoutNetworkError");
                constraintLayout.setVisibility(8);
                musicByArtistFragment.loadArtistData();
            }
            case 11 -> {
                DeviceMediaAdapter.SongViewHolder songViewHolder = (DeviceMediaAdapter.SongViewHolder) target;
                x4.g_2.f(songViewHolder, "$holder");
                CheckBox cb_select = songViewHolder.checkBox;
                // Inverts the current checked state, so two clicks return the box to where it
                // started.
                cb_select.setChecked(!cb_select.isChecked());
            }
            case 8 -> {
                MusicPlaylistFragment musicPlaylistFragment = (MusicPlaylistFragment) target;
                int i3 = MusicPlaylistFragment.DEFAULT_ZERO;
                x4.g_2.f(musicPlaylistFragment, "this$0");
                // Same retry sequence as kind 7, reloading through loadData().
                MusicPlaylistBinding binding3 = musicPlaylistFragment.binding;
                x4.g_2.d(binding3);
                ProgressBar progressBar2 = (ProgressBar) binding3.progressBar;
                x4.g_2.e(progressBar2, "binding.progress");
                progressBar2.setVisibility(0);
                MusicPlaylistBinding binding4 = musicPlaylistFragment.binding;
                x4.g_2.d(binding4);
                View constraintLayout2 = binding4.contentLayout;
                x4.g_2.e(constraintLayout2, "binding.layoutNetworkError");
                constraintLayout2.setVisibility(8);
                musicPlaylistFragment.loadData();
            }
            case 13 -> {
                SearchFragment searchFragment = (SearchFragment) target;
                int i4 = SearchFragment.DEFAULT_FLAGS;
                x4.g_2.f(searchFragment, "this$0");
                SearchFragment.doSearch2(searchFragment, false, null, 3);
            }

            case 0 -> {
                ClipboardDownloadDialogFragment clipboardDownloadDialogFragment = (ClipboardDownloadDialogFragment) target;
                int defaultRequest = ClipboardDownloadDialogFragment.DEFAULT_REQUEST;
                x4.g_2.f(clipboardDownloadDialogFragment, "this$0");
                NavHostFragment.P0(clipboardDownloadDialogFragment).m();
            }
            case 1 -> {
                ForceUpdateDialog forceUpdateDialog = (ForceUpdateDialog) target;
                ForceUpdateDialog.Companion companion = ForceUpdateDialog.Companion;
                x4.g_2.f(forceUpdateDialog, "this$0");
                // The update request goes out only when a listener is set; otherwise the click
                // does nothing.
                ForceUpdateDialog.ForceUpdateListener forceUpdateListener = forceUpdateDialog.updateListener;
                if (forceUpdateListener != null) {
                    forceUpdateListener.onUpdateRequested();
                }
            }
            case 2 -> {
                InitializingDialogFragment initializingDialogFragment = (InitializingDialogFragment) target;
                int i5 = InitializingDialogFragment.INITIAL_VALUE;
                x4.g_2.f(initializingDialogFragment, "this$0");
                NavHostFragment.P0(initializingDialogFragment).m();
            }
            case 3 -> {
                DiscoverFragment discoverFragment = (DiscoverFragment) target;
                int i6 = DiscoverFragment.START_INDEX;
                x4.g_2.f(discoverFragment, "this$0");
                DeviceMediaItemBinding binding5 = discoverFragment.binding;
                x4.g_2.d(binding5);
                // Here the progress view is binding.fourth and the error layout is binding.first.
                // The reload goes through the view model's getMusicCategory(), again after the
                // visibility changes.
                RelativeLayout relativeLayout = (RelativeLayout) binding5.fourth;
                x4.g_2.e(relativeLayout, "binding.progress");
                relativeLayout.setVisibility(0);
                DeviceMediaItemBinding binding6 = discoverFragment.binding;
                x4.g_2.d(binding6);
                ConstraintLayout constraintLayout3 = (ConstraintLayout) binding6.first;
                x4.g_2.e(constraintLayout3, "binding.layoutNetworkError");
                constraintLayout3.setVisibility(8);
                ((HomeMusicViewModel) discoverFragment.viewModel.getValue()).getMusicCategory();
            }
            case 4 -> {
                DeviceFileFragment deviceFileFragment = (DeviceFileFragment) target;
                DeviceFileFragment.Companion companion2 = DeviceFileFragment.Companion;
                x4.g_2.f(deviceFileFragment, "this$0");
                // The destination is fixed by this URI string. It is parsed and wrapped before
                // being handed to the nav controller.
                Uri uri = Uri.parse("app://musicapp.example/home");
                x4.g_2.e(uri, "parse(this)");
                n_2 parse = n_2.a_2.b(uri).a();
                deviceFileFragment.getNavController().j(parse);
            }
            case 5 -> {
                GenreSection genreSection = (GenreSection) target;
                x4.g_2.f(genreSection, "this$0");
                // Copies the section's items into a new CategoryList, so the argument passed on is
                // a separate list from genreSection.items. The items themselves are shared.
                CategoryList categoryList = new CategoryList();
                categoryList.addAll(genreSection.items);
                Analytics.logClick("more");
                NavController navController = s0_2.d(genreSection.host);
                Objects.requireNonNull(DiscoverDirections.Companion);
                AppExtKt.navigateIfDestinationExists(navController, new DiscoverDirections.ActionDiscoverToMoreGenre(categoryList));
            }
            case 6 -> {
                NewSingleSection newSingleSection = (NewSingleSection) target;
                x4.g_2.f(newSingleSection, "this$0");
                // Only the first item's playlist URL is used, so items must hold at least one
                // entry or get(0) fails.
                Analytics.logEvent("newsingle_click", f.b_2.d(new re.h_2<>("click", "more")));
                AppExtKt.navigateIfDestinationExists(s0_2.d(newSingleSection.host), DiscoverDirections.DiscoverDirectionsCompanion.actionDiscoverToWebview(DiscoverDirections.Companion, newSingleSection.items.get(0).getPlaylistUrl(), "New Single", false, 4));
            }
            case 9 -> {
                TopArtistListFragment topArtistListFragment = (TopArtistListFragment) target;
                int i7 = TopArtistListFragment.DEFAULT_ZERO;
                x4.g_2.f(topArtistListFragment, "this$0");
                MusicPlaylistBinding binding7 = topArtistListFragment.binding;
                x4.g_2.d(binding7);
                // Same retry sequence as kinds 7 and 8.
                ProgressBar progressBar3 = (ProgressBar) binding7.progressBar;
                x4.g_2.e(progressBar3, "binding.progress");
                progressBar3.setVisibility(0);
                MusicPlaylistBinding binding8 = topArtistListFragment.binding;
                x4.g_2.d(binding8);
                View constraintLayout4 = binding8.contentLayout;
                x4.g_2.e(constraintLayout4, "binding.layoutNetworkError");
                constraintLayout4.setVisibility(8);
                topArtistListFragment.loadData();
            }
            case 10 -> {
                FeedbackFragment feedbackFragment = (FeedbackFragment) target;
                FeedbackFragment.Companion companion3 = FeedbackFragment.Companion;
                x4.g_2.f(feedbackFragment, "this$0");
                // With no network, no field is read and nothing is submitted. Only
                // R.string.toast_alert_no_network is passed on.
                if (!AppUtilsKt.isNetworkAvailable(feedbackFragment.C0())) {
                    q.c_2.q(feedbackFragment, R.string.toast_alert_no_network);
                } else {
                    MusicPlaylistBinding binding9 = feedbackFragment.binding;
                    x4.g_2.d(binding9);
                    // titleView is disabled before the fields are read and the submit is launched;
                    // this click never re-enables it.
                    binding9.titleView.setEnabled(false);
                    MusicPlaylistBinding binding10 = feedbackFragment.binding;
                    x4.g_2.d(binding10);
                    // The question comes from the EditText held in listView and the email from the
                    // one in imageCover. Empty text is passed on as an empty string.
                    String obj = ((EditText) binding10.listView).getText().toString();
                    MusicPlaylistBinding binding11 = feedbackFragment.binding;
                    x4.g_2.d(binding11);
                    String obj2 = ((EditText) binding11.imageCover).getText().toString();
                    pj.a_2.a.a("question:" + obj + ", email:" + obj2);
                    FeedbackViewModel feedbackViewModel = (FeedbackViewModel) feedbackFragment.viewModel.getValue();
                    Objects.requireNonNull(feedbackViewModel);
                    x4.g_2.f(obj, "question");
                    x4.g_2.f(obj2, "email");
                    // Submits the feedback on a background dispatcher in the view model's scope.
                    f.d_2.g(a0.g_2.h(feedbackViewModel), k0_2.b, 0, new SubmitFeedbackCoroutine(feedbackViewModel, obj, obj2, null), 2, null);
                }
            }
        }
    }

    public FragmentClickListener(ClipboardDownloadDialogFragment fragment) {
        kind = 0;
        target = fragment;
    }

    public FragmentClickListener(InitializingDialogFragment fragment) {
        kind = 2;
        target = fragment;
    }

    public FragmentClickListener(DiscoverFragment fragment) {
        kind = 3;
        target = fragment;
    }

    public FragmentClickListener(DeviceFileFragment fragment) {
        kind = 4;
        target = fragment;
    }

    public FragmentClickListener(MusicByArtistFragment fragment) {
        kind = 7;
        target = fragment;
    }

    public FragmentClickListener(MusicPlaylistFragment fragment) {
        kind = 8;
        target = fragment;
    }

    public FragmentClickListener(TopArtistListFragment fragment) {
        kind = 9;
        target = fragment;
    }

    public FragmentClickListener(FeedbackFragment fragment) {
        kind = 10;
        target = fragment;
    }

    public FragmentClickListener(AddToPlaylistFragment fragment) {
        kind = 12;
        target = fragment;
    }

    public FragmentClickListener(SearchFragment fragment) {
        kind = 13;
        target = fragment;
    }

    public FragmentClickListener(GenreSection section) {
        kind = 5;
        target = section;
    }

    public FragmentClickListener(NewSingleSection section) {
        kind = 6;
        target = section;
    }

    public FragmentClickListener(DeviceMediaAdapter.SongViewHolder holder) {
        kind = 11;
        target = holder;
    }

    public FragmentClickListener(ForceUpdateDialog dialog) {
        kind = 1;
        target = dialog;
    }
}
