/*
 * Observer class whose kind code picks which stream of the web view screen it handles: 0 loads a
 * requested URL, 1 reacts to one-shot video-info states, 2 shows search suggestions, and any other
 * kind refreshes search history. The video-info branch links the URL field, the view model's
 * tracked URLs, the fragment's download and pending jobs and the floating button state, and resets
 * them whenever the page URL changes.
 */
package webview;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import k3.SearchHistoryAdapter;
import k3.SearchSuggestAdapter;
import cc.elrotia.app.ui.webview.WebViewFragment;
import cc.elrotia.app.ui.webview.WebViewViewModel;
import cc.elrotia.audiodownloader.R;
import databinding.WebViewBinding;
import app.download.AppExtKt;
import app.download.MediaUtilsKt;
import app.download.OneTimeEvent;
import videoinfo.VideoInfoDirections;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import kotlinx.coroutines.Job;

import timber.log.Timber;

public final class WebViewObserver implements Observer {
    /**
     * Fixed at construction; it decides which branch of onChanged runs and so what type the
     * observed value is cast to.
     */
    public final int kind;
    public final WebViewFragment fragment;

    public WebViewObserver(WebViewFragment fragment, int kind) {
        super();
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object object) {
        switch (this.kind) {
            case 0: {
                WebViewFragment webViewFragment = this.fragment;
                String string = (String) object;
                WebViewFragment.Companion companion = WebViewFragment.Companion;
                Intrinsics.checkNotNullParameter(webViewFragment, "this$0");
                WebViewViewModel webViewViewModel = webViewFragment.getWebViewModel();
                Intrinsics.checkNotNullExpressionValue(string, "it");
                // The URL is published to the view model first and then loaded, with the same true
                // flag the editor listener uses.
                webViewViewModel.publishUrl(string);
                webViewFragment.loadUrl2(string, true);
                return;
            }
            case 2: {
                WebViewFragment webViewFragment = this.fragment;
                List list = (List) object;
                WebViewFragment.Companion companion = WebViewFragment.Companion;
                Intrinsics.checkNotNullParameter(webViewFragment, "this$0");
                // Suggestions that arrive while the fragment is not added, or while the URL field
                // is empty, are dropped without touching the adapter.
                if (webViewFragment.isAdded()) {
                    WebViewBinding binding = webViewFragment.binding;
                    Intrinsics.checkNotNull(binding);
                    CharSequence text = ((EditText) binding.includeTop2.layoutEditUrl).getText();
                    Intrinsics.checkNotNullExpressionValue(text, "binding.includeTop2.layout2EditUrl.text");
                    if (text.length() > 0) {
                        SearchSuggestAdapter searchSuggestAdapter = webViewFragment.suggestionAdapter;
                        Intrinsics.checkNotNullExpressionValue(list, "suggest");
                        searchSuggestAdapter.submitList(list);
                        if (webViewFragment.isAdded()) {
                            WebViewBinding binding2 = webViewFragment.binding;
                            Intrinsics.checkNotNull(binding2);
                            View suggestionList = (RecyclerView) binding2.listSearchSuggestion;
                            Intrinsics.checkNotNullExpressionValue(suggestionList, "binding.listSearchSuggestion");
                            // Visibility 0 is VISIBLE and 8 is GONE: a non-empty list shows the
                            // suggestion list, and an empty one hides it and frees its space.
                            suggestionList.setVisibility((list.isEmpty() ^ true) != false ? 0 : 8);
                        }
                    }
                }
                return;
            }
            case 1: {
                WebViewFragment webViewFragment = this.fragment;
                OneTimeEvent oneTimeEvent = (OneTimeEvent) object;
                WebViewFragment.Companion companion = WebViewFragment.Companion;
                Intrinsics.checkNotNullParameter(webViewFragment, "this$0");
                // A null result from consume ends handling at once, so an event that yields no
                // state changes nothing.
                VideoInfoState videoInfoState = (VideoInfoState) oneTimeEvent.consume();
                if (videoInfoState == null) return;
                if (videoInfoState instanceof VideoInfoState.LoadingUrl) {
                    Timber.Forest logger = Timber.Forest;
                    logger.d(Intrinsics.stringPlus("LoadingUrl : ", ((VideoInfoState.LoadingUrl) videoInfoState).url));
                    String string = ((VideoInfoState.LoadingUrl) videoInfoState).url;
                    // Cut YouTube URLs at the first "&pp" or "&feature" parameter
                    if (StringsKt.contains(string, "youtube.com", false)) {
                        // The list is checked in order and the loop stops at the first hit, so
                        // "&pp" wins even when "&feature" appears earlier. Matching is
                        // case-sensitive, and any parameter starting with pp counts. For example,
                        // a youtube.com URL ending "v=a&feature=b&pp=c" is cut to end at
                        // "v=a&feature=b".
                        Iterator iterator = CollectionsKt.listOf(new String[]{"&pp", "&feature"}).iterator();
                        while (iterator.hasNext()) {
                            int index = StringsKt.indexOf(string, (String) iterator.next(), 0, false);
                            if (index == -1) continue;
                            string = string.substring(0, index);
                            Intrinsics.checkNotNullExpressionValue(string, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
                            break;
                        }
                    }
                    WebViewBinding binding = webViewFragment.binding;
                    Intrinsics.checkNotNull(binding);
                    ((EditText) binding.includeTop2.layoutEditUrl).setText(string);
                    // A different URL means the page changed: the process for each tracked URL is
                    // killed, the list is cleared, both jobs are cancelled and the button is reset
                    // to idle. The same URL leaves running work alone.
                    if (!Intrinsics.areEqual(webViewFragment.currentUrl, string)) {
                        WebViewViewModel webViewViewModel = webViewFragment.getWebViewModel();
                        Iterator<String> iterator = webViewViewModel.getUrls().iterator();
                        while (iterator.hasNext()) {
                            MediaUtilsKt.killProcess(iterator.next());
                        }
                        webViewViewModel.getUrls().clear();
                        Job job = webViewFragment.downloadJob;
                        // Either job may be null when nothing was started; cancel is given a null
                        // cause.
                        if (job != null) {
                            job.cancel(null);
                        }
                        if ((job = webViewFragment.pendingJob) != null) {
                            job.cancel(null);
                        }
                        webViewFragment.updateFabState(WebViewFragment.UiState.IdleState.INSTANCE);
                    }
                    // Runs whether or not the URL changed, so the button always follows the
                    // current URL.
                    webViewFragment.updateDownloadButton(string);
                    return;
                }
                if (videoInfoState instanceof VideoInfoState.GetVideoInfoOk) {
                    Timber.Forest logger = Timber.Forest;
                    logger.d("GetVideoInfoOk");
                    webViewFragment.updateFabState(WebViewFragment.UiState.IdleState.INSTANCE);
                    VideoInfoState.GetVideoInfoOk videoInfoState2 = (VideoInfoState.GetVideoInfoOk) videoInfoState;
                    String string = videoInfoState2.videoInfo.getOriginUrl();
                    WebViewBinding binding = webViewFragment.binding;
                    Intrinsics.checkNotNull(binding);
                    // A result whose origin URL no longer matches the web view's page gets only
                    // the idle reset and logging, so a slow lookup for an earlier page does not
                    // navigate.
                    if (Intrinsics.areEqual(string, ((WebView) binding.webview).getUrl())) {
                        // Fullscreen video is closed through the chrome client before navigating
                        // to the video info screen.
                        if (webViewFragment.isFullscreen) {
                            WebViewFragment.FullscreenChromeClient chromeClient = webViewFragment.chromeClient;
                            if (chromeClient != null) {
                                chromeClient.onHideCustomView();
                            }
                        }
                        AppExtKt.navigateIfDestinationExists(webViewFragment.getNavController(), VideoInfoDirections.Companion.toVideoInfo(videoInfoState2.videoInfo, false, false, webViewFragment.getSearchArgs().getArgFrom()));
                    }
                    logger.d(Intrinsics.stringPlus("getVideoInfo!: ", videoInfoState2.videoInfo));
                    return;
                }
                if (videoInfoState instanceof VideoInfoState.GetVideoInfoError) {
                    Timber.Forest.d("GetVideoInfoError");
                    webViewFragment.updateFabState(WebViewFragment.UiState.IdleState.INSTANCE);
                    // Duration 0 is Toast.LENGTH_SHORT, and requireActivity throws if the fragment
                    // is detached.
                    Toast.makeText(webViewFragment.requireActivity(), R.string.toast_no_video_to_download, 0).show();
                    return;
                }
                // The remaining states are compared by equality with singleton instances. Initial
                // and Idle only show a toast, Unknown and Stopped only move the button to
                // downloading and converting, and any other state is ignored.
                if (Intrinsics.areEqual(videoInfoState, VideoInfoState.Initial.INSTANCE)) {
                    Timber.Forest.d("GetVideoOk");
                    Toast.makeText(webViewFragment.requireActivity(), R.string.toast_video_is_downloading, 0).show();
                    return;
                }
                if (Intrinsics.areEqual(videoInfoState, VideoInfoState.Idle.INSTANCE)) {
                    Timber.Forest.d("GetVideoError");
                    Toast.makeText(webViewFragment.requireActivity(), R.string.toast_error, 0).show();
                    return;
                }
                if (Intrinsics.areEqual(videoInfoState, VideoInfoState.Unknown.INSTANCE)) {
                    webViewFragment.updateFabState(WebViewFragment.UiState.DownloadingState.INSTANCE);
                    return;
                }
                if (!Intrinsics.areEqual(videoInfoState, VideoInfoState.Stopped.INSTANCE)) return;
                webViewFragment.updateFabState(WebViewFragment.UiState.ConvertingState.INSTANCE);
                return;
            }
            // Any kind other than 0, 1 or 2 leaves the switch here and treats the value as the
            // history list.
            default: 
        }
        WebViewFragment webViewFragment = this.fragment;
        List list = (List) object;
        WebViewFragment.Companion companion = WebViewFragment.Companion;
        Intrinsics.checkNotNullParameter(webViewFragment, "this$0");
        SearchHistoryAdapter searchHistoryAdapter = webViewFragment.historyAdapter;
        Intrinsics.checkNotNullExpressionValue(list, "list");
        searchHistoryAdapter.submitList(list);
    }
}
