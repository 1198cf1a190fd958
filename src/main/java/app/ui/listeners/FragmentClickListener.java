/*
 * Routes clicks for many screens through one listener class: the constructor chosen stores an
 * integer kind and the object the click acts on, and onClick switches on kind and casts target
 * back to that type. The actions fall into a few groups: closing a dialog or screen by popping the
 * navigation back stack, retrying a failed load by showing the progress view, hiding the error
 * layout and reloading, toggling a song row's checkbox, running a search, asking for an update,
 * navigating by deep link or directions, and sending feedback. Both fields are final, so a
 * listener's action never changes after construction.
 */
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
import androidx.navigation.NavDeepLinkRequest;

import analytics.Analytics;
import app.download.AppExtKt;
import app.download.AppUtilsKt;
import app.download2.ForceUpdateDialog;
import app.discover.DiscoverDirections;
import homeitems.GenreSection;
import homeitems.NewSinglesSection;
import databinding.FragmentDiscoverBinding;
import app.trending.MusicPlaylistBinding;
import app.ui.library.DeviceMediaAdapter;
import app.ui.nav.SubmitFeedbackCoroutineKt;
import app.util.ToastKt;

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


import androidx.lifecycle.ViewModelKt;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import timber.log.Timber;
import kotlin.jvm.internal.Intrinsics;

public final class FragmentClickListener implements View.OnClickListener {
    // Selects the click action; fixed by the constructor used.
    public final int kind;
    /**
     * The object the action runs against; each constructor pairs it with the matching kind, which
     * is what lets the unchecked cast in onClick succeed.
     */
    public final Object target;

    @Override
    public final void onClick(View view) {
        // Arrow cases never fall through, so one click runs one action; a kind without a case
        // would do nothing, but every constructor sets a kind that has one.
        switch (kind) {
            case 12 -> {
                // Kind 12 closes the add-to-playlist screen by going back one entry on its
                // navigation controller.
                AddToPlaylistFragment addToPlaylistFragment = (AddToPlaylistFragment) target;
                int i = AddToPlaylistFragment.DEFAULT_TYPE;
                // The null checks throw if the stored target is null, before any view or
                // navigation call is made; the same guard opens every case.
                Intrinsics.checkNotNullParameter(addToPlaylistFragment, "this$0");
                addToPlaylistFragment.getNavController().popBackStack();
            }
            case 7 -> {
                // Kind 7 is the retry path for the artist screen: it puts the screen back into its
                // loading state and then asks it to load the artist data again.
                MusicByArtistFragment musicByArtistFragment = (MusicByArtistFragment) target;
                int i2 = MusicByArtistFragment.defaultValue;
                Intrinsics.checkNotNullParameter(musicByArtistFragment, "this$0");
                MusicPlaylistBinding binding = musicByArtistFragment.binding;
                // Throws if binding is null at click time, so the click must arrive while the
                // binding is set.
                Intrinsics.checkNotNull(binding);
                ProgressBar progressBar = (ProgressBar) binding.progressBar;
                Intrinsics.checkNotNullExpressionValue(progressBar, "binding.progress");
                // Visibility 0 is View.VISIBLE and 8 is View.GONE: the spinner appears and the
                // content layout is removed from the layout before the reload starts.
                progressBar.setVisibility(0);
                MusicPlaylistBinding binding2 = musicByArtistFragment.binding;
                Intrinsics.checkNotNull(binding2);
                View constraintLayout = binding2.contentLayout;
                Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.layoutNetworkError");
                constraintLayout.setVisibility(8);
                musicByArtistFragment.loadArtistData();
            }
            case 11 -> {
                // Kind 11 works on a list row holder rather than a fragment, toggling that row's
                // selection checkbox.
                DeviceMediaAdapter.SongViewHolder songViewHolder = (DeviceMediaAdapter.SongViewHolder) target;
                Intrinsics.checkNotNullParameter(songViewHolder, "$holder");
                CheckBox cb_select = songViewHolder.checkBox;
                // Sets the opposite of the current state, so a checked box becomes unchecked and
                // an unchecked one becomes checked.
                cb_select.setChecked(!cb_select.isChecked());
            }
            case 8 -> {
                // Kind 8 repeats the kind 7 retry steps for the playlist screen, then calls its
                // loadData.
                MusicPlaylistFragment musicPlaylistFragment = (MusicPlaylistFragment) target;
                int i3 = MusicPlaylistFragment.DEFAULT_ZERO;
                Intrinsics.checkNotNullParameter(musicPlaylistFragment, "this$0");
                MusicPlaylistBinding binding3 = musicPlaylistFragment.binding;
                Intrinsics.checkNotNull(binding3);
                ProgressBar progressBar2 = (ProgressBar) binding3.progressBar;
                Intrinsics.checkNotNullExpressionValue(progressBar2, "binding.progress");
                progressBar2.setVisibility(0);
                MusicPlaylistBinding binding4 = musicPlaylistFragment.binding;
                Intrinsics.checkNotNull(binding4);
                View constraintLayout2 = binding4.contentLayout;
                Intrinsics.checkNotNullExpressionValue(constraintLayout2, "binding.layoutNetworkError");
                constraintLayout2.setVisibility(8);
                musicPlaylistFragment.loadData();
            }
            case 13 -> {
                // Kind 13 runs the search screen's doSearch.
                SearchFragment searchFragment = (SearchFragment) target;
                int i4 = SearchFragment.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(searchFragment, "this$0");
                searchFragment.doSearch();
            }

            case 0 -> {
                // Kind 0 dismisses the clipboard download dialog by popping the back stack of the
                // navigation controller found from the fragment.
                ClipboardDownloadDialogFragment clipboardDownloadDialogFragment = (ClipboardDownloadDialogFragment) target;
                int defaultRequest = ClipboardDownloadDialogFragment.DEFAULT_REQUEST;
                Intrinsics.checkNotNullParameter(clipboardDownloadDialogFragment, "this$0");
                NavHostFragment.findNavController(clipboardDownloadDialogFragment).popBackStack();
            }
            case 1 -> {
                // Kind 1 forwards the click to the update dialog's listener.
                ForceUpdateDialog forceUpdateDialog = (ForceUpdateDialog) target;
                ForceUpdateDialog.Companion companion = ForceUpdateDialog.Companion;
                Intrinsics.checkNotNullParameter(forceUpdateDialog, "this$0");
                ForceUpdateDialog.ForceUpdateListener forceUpdateListener = forceUpdateDialog.updateListener;
                // With no listener set the click has no effect, and this code does not dismiss the
                // dialog either way.
                if (forceUpdateListener != null) {
                    forceUpdateListener.onUpdateRequested();
                }
            }
            case 2 -> {
                // Kind 2 closes the initializing dialog the same way as kind 0.
                InitializingDialogFragment initializingDialogFragment = (InitializingDialogFragment) target;
                int i5 = InitializingDialogFragment.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(initializingDialogFragment, "this$0");
                NavHostFragment.findNavController(initializingDialogFragment).popBackStack();
            }
            case 3 -> {
                // Kind 3 is the discover screen's retry: it shows the progress overlay, removes
                // the network error layout with GONE, and asks the view model to fetch the music
                // categories again.
                DiscoverFragment discoverFragment = (DiscoverFragment) target;
                int i6 = DiscoverFragment.START_INDEX;
                Intrinsics.checkNotNullParameter(discoverFragment, "this$0");
                FragmentDiscoverBinding binding5 = discoverFragment.binding;
                Intrinsics.checkNotNull(binding5);
                RelativeLayout relativeLayout = (RelativeLayout) binding5.progress;
                Intrinsics.checkNotNullExpressionValue(relativeLayout, "binding.progress");
                relativeLayout.setVisibility(0);
                FragmentDiscoverBinding binding6 = discoverFragment.binding;
                Intrinsics.checkNotNull(binding6);
                ConstraintLayout constraintLayout3 = (ConstraintLayout) binding6.layoutNetworkError;
                Intrinsics.checkNotNullExpressionValue(constraintLayout3, "binding.layoutNetworkError");
                constraintLayout3.setVisibility(8);
                discoverFragment.getViewModel().getMusicCategory();
            }
            case 4 -> {
                // Kind 4 sends the user home through a navigation deep link request built from a
                // fixed URI, rather than a destination id.
                DeviceFileFragment deviceFileFragment = (DeviceFileFragment) target;
                DeviceFileFragment.Companion companion2 = DeviceFileFragment.Companion;
                Intrinsics.checkNotNullParameter(deviceFileFragment, "this$0");
                // The URI must match a deep link registered in the navigation graph, or navigate
                // throws.
                Uri uri = Uri.parse("app://musicapp.example/home");
                Intrinsics.checkNotNullExpressionValue(uri, "parse(this)");
                NavDeepLinkRequest parse = NavDeepLinkRequest.Builder.fromUri(uri).build();
                deviceFileFragment.getNavController().navigate(parse);
            }
            case 5 -> {
                // Kind 5 opens the more-genres screen for a genre section.
                GenreSection genreSection = (GenreSection) target;
                Intrinsics.checkNotNullParameter(genreSection, "this$0");
                // The section's items are copied into a new CategoryList at click time, so the
                // destination gets the list as it is now and later additions or removals in the
                // section's list do not reach it.
                CategoryList categoryList = new CategoryList();
                categoryList.addAll(genreSection.items);
                Analytics.logEvent("more");
                NavController navController = NavHostFragment.findNavController(genreSection.host);
                Objects.requireNonNull(DiscoverDirections.Companion);
                AppExtKt.navigateIfDestinationExists(navController, new DiscoverDirections.ActionDiscoverToMoreGenre(categoryList));
            }
            case 6 -> {
                // Kind 6 logs a click event with a click=more parameter and opens a web view for
                // the new singles section.
                NewSinglesSection newSingleSection = (NewSinglesSection) target;
                Intrinsics.checkNotNullParameter(newSingleSection, "this$0");
                Analytics.logEvent("newsingle_click", MapsKt.mapOf(new Pair<>("click", "more")));
                // Only the first item's playlist URL is used, titled New Single; items must hold
                // at least one entry or get(0) throws.
                AppExtKt.navigateIfDestinationExists(NavHostFragment.findNavController(newSingleSection.host), DiscoverDirections.Companion.actionDiscoverToWebview(newSingleSection.items.get(0).getPlaylistUrl(), "New Single", false));
            }
            case 9 -> {
                // Kind 9 applies the same retry steps to the top artist list and reloads it.
                TopArtistListFragment topArtistListFragment = (TopArtistListFragment) target;
                int i7 = TopArtistListFragment.DEFAULT_ZERO;
                Intrinsics.checkNotNullParameter(topArtistListFragment, "this$0");
                MusicPlaylistBinding binding7 = topArtistListFragment.binding;
                Intrinsics.checkNotNull(binding7);
                ProgressBar progressBar3 = (ProgressBar) binding7.progressBar;
                Intrinsics.checkNotNullExpressionValue(progressBar3, "binding.progress");
                progressBar3.setVisibility(0);
                MusicPlaylistBinding binding8 = topArtistListFragment.binding;
                Intrinsics.checkNotNull(binding8);
                View constraintLayout4 = binding8.contentLayout;
                Intrinsics.checkNotNullExpressionValue(constraintLayout4, "binding.layoutNetworkError");
                constraintLayout4.setVisibility(8);
                topArtistListFragment.loadData();
            }
            case 10 -> {
                // Kind 10 submits the feedback form.
                FeedbackFragment feedbackFragment = (FeedbackFragment) target;
                FeedbackFragment.Companion companion3 = FeedbackFragment.Companion;
                Intrinsics.checkNotNullParameter(feedbackFragment, "this$0");
                // With no network only a toast is shown; the button stays enabled and nothing is
                // read or sent.
                if (!AppUtilsKt.isNetworkAvailable(feedbackFragment.requireActivity())) {
                    ToastKt.showToast(feedbackFragment, R.string.toast_alert_no_network);
                } else {
                    MusicPlaylistBinding binding9 = feedbackFragment.binding;
                    Intrinsics.checkNotNull(binding9);
                    // The submit button is disabled first, so it cannot be tapped again; nothing
                    // in this listener enables it again.
                    binding9.submitBtn.setEnabled(false);
                    MusicPlaylistBinding binding10 = feedbackFragment.binding;
                    Intrinsics.checkNotNull(binding10);
                    // Both texts are read here on the main thread and captured as immutable
                    // strings, so later edits to the fields do not change what is sent.
                    String obj = binding10.editUserQuestion.getText().toString();
                    MusicPlaylistBinding binding11 = feedbackFragment.binding;
                    Intrinsics.checkNotNull(binding11);
                    String obj2 = binding11.editUserEmail.getText().toString();
                    // Question and email are written in full to the debug log.
                    Timber.Forest.d("question:" + obj + ", email:" + obj2);
                    FeedbackViewModel feedbackViewModel = feedbackFragment.getViewModel();
                    Objects.requireNonNull(feedbackViewModel);
                    Intrinsics.checkNotNullParameter(obj, "question");
                    Intrinsics.checkNotNullParameter(obj2, "email");
                    // Submits the feedback on a background dispatcher in the view model's scope.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(feedbackViewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, (s, c) -> SubmitFeedbackCoroutineKt.submitFeedbackCoroutine(feedbackViewModel, obj, obj2, c));
                }
            }
        }
    }

    /**
     * Each constructor fixes the kind for its argument's type; these numbers must stay in step
     * with the case labels in onClick, since both the switch and the cast depend on them.
     */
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

    /**
     * Section constructors store the section itself, so items and host are read when the click
     * happens, not when the listener is made.
     */
    public FragmentClickListener(GenreSection section) {
        kind = 5;
        target = section;
    }

    public FragmentClickListener(NewSinglesSection section) {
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
