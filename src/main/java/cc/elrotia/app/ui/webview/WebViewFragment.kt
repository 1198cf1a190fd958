/*
 * Runs an in-app browser that loads web addresses or YouTube searches and shows a download FAB on
 * pages that yt-dlp supports. onViewCreated wires the WebView clients, the top bar's buttons and
 * URL field, and observers on both view models. It then handles up to three inputs: a query passed
 * back through the back stack's saved state, a URL in the nav args, and a request to open the
 * keyboard. The FAB label is kept in webViewModel.currentState so it outlives the view, and
 * updateFabState restores it on each new view.
 */
package cc.elrotia.app.ui.webview

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.download.isSupportedUrl
import app.download.isValidUrl
import app.download.showKeyboard
import cc.elrotia.app.ui.search.SearchViewModel
import cc.elrotia.app.vo.SearchHistory
import cc.elrotia.audiodownloader.R
import databinding.WebViewBinding
import k3.SearchHistoryAdapter
import k3.SearchSuggestAdapter
import kotlinx.coroutines.Job
import webview.DownloadFabClickListener
import webview.InjectableFragment
import webview.PageLoadClient
import webview.SearchTextWatcher
import webview.UrlEditorActionListener
import webview.UrlFocusChangeListener
import webview.UrlTouchListener
import webview.WebViewClickListener
import webview.WebViewFragmentArgs
import webview.WebViewObserver

/**
 * In-app browser. The FAB fetches the info of the video on the page and opens the format sheet;
 * its label follows UiState, which the download polling and the fetch keep up to date.
 */
class WebViewFragment : InjectableFragment(R.layout.fragment_webview) {

    /**
     * State of the download FAB.
     */
    sealed class UiState {
        object IdleState : UiState()
        object ConvertingState : UiState()
        object DownloadingState : UiState()
    }

    /**
     * Shows a page's video full screen over the activity and takes it down again.
     */
    inner class FullscreenChromeClient : WebChromeClient() {
        /**
         * Held so onHideCustomView can remove exactly the view it added. Null while nothing is
         * full screen.
         */
        private var customView: View? = null

        override fun onShowCustomView(view: View, callback: CustomViewCallback) {
            customView = view
            isFullscreen = true
            (requireActivity().window.decorView as ViewGroup).addView(
                view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            )
        }

        override fun onHideCustomView() {
            // Does nothing when no custom view was added, so a hide call without a matching show
            // is harmless.
            customView?.let { (requireActivity().window.decorView as ViewGroup).removeView(it) }
            customView = null
            isFullscreen = false
        }
    }

    lateinit var binding: WebViewBinding
    val webViewModel: WebViewViewModel by viewModels()
    val searchViewModel: SearchViewModel by viewModels()
    /**
     * Read lazily because the arguments are only reachable once the fragment is attached.
     * requireArguments throws if none were set.
     */
    val searchArgs: WebViewFragmentArgs by lazy { WebViewFragmentArgs.fromBundle(requireArguments()) }
    val navController: NavController
        get() = NavHostFragment.findNavController(this)

    @JvmField var downloadJob: Job? = null
    @JvmField var pendingJob: Job? = null
    @JvmField var urlJob: Job? = null
    @JvmField var searchJob: Job? = null
    @JvmField var isDestroyed = false
    @JvmField var isSearching = false
    @JvmField var isFullscreen = false
    @JvmField var selectedTab = 0
    @JvmField var currentUrl: String? = null
    @JvmField var chromeClient: FullscreenChromeClient? = null
    @JvmField val suggestionAdapter = SearchSuggestAdapter()
    @JvmField val historyAdapter = SearchHistoryAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = WebViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val top = binding.includeTop2
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        // Page-load events go to PageLoadClient and full-screen video goes to the inner chrome
        // client; both hold this fragment.
        binding.webView.webViewClient = PageLoadClient(this)
        chromeClient = FullscreenChromeClient()
        binding.webView.webChromeClient = chromeClient
        binding.swipeRefreshLayout.setOnRefreshListener { binding.webView.reload() }
        binding.listSearchSuggestion.adapter = suggestionAdapter
        binding.fabDownload.setOnClickListener(View.OnClickListener(DownloadFabClickListener(binding.fabDownload, this)))

        // One listener class serves every top-bar button, and the number passed tells it which
        // button fired.
        top.layoutButtonBack.setOnClickListener(WebViewClickListener(this, 0))
        top.layoutButtonHome.setOnClickListener(WebViewClickListener(this, 1))
        top.layoutButtonAdd.setOnClickListener(WebViewClickListener(this, 2))
        top.layoutButtonDownload.setOnClickListener(WebViewClickListener(this, 7))
        top.layoutEditUrl.setOnTouchListener(UrlTouchListener(this, top.layoutEditUrl))
        top.layoutEditUrl.setOnEditorActionListener(UrlEditorActionListener(this, top.layoutEditUrl))
        top.layoutEditUrl.onFocusChangeListener = UrlFocusChangeListener(this)
        top.layoutEditUrl.addTextChangedListener(SearchTextWatcher(this))

        // WebViewObserver is also told by a number which stream it serves. All three observe with
        // the view's lifecycle.
        webViewModel.result.observe(viewLifecycleOwner, WebViewObserver(this, 1))
        searchViewModel.suggestions.observe(viewLifecycleOwner, WebViewObserver(this, 2))
        searchViewModel.histories.observe(viewLifecycleOwner, WebViewObserver(this, 3))
        // Restores the FAB label from the view model, because a recreated view does not keep the
        // earlier label.
        updateFabState(webViewModel.currentState)

        // A search typed on the search screen comes back to this page through the saved state
        navController.currentBackStackEntry?.savedStateHandle?.let { state ->
            state.getLiveData<String?>("key_user_search").observe(viewLifecycleOwner) { query ->
                query?.let { state.remove<String>("key_user_search"); loadUrl2(it, false) }
            }
        }
        // An empty argUrl means no page was requested. Otherwise the URL is handed at once to a
        // WebViewObserver with code 0 rather than arriving through a LiveData.
        if (searchArgs.argUrl.isNotEmpty()) {
            WebViewObserver(this, 0).onChanged(searchArgs.argUrl)
        }
        // The == true test treats missing arguments or a missing key as false.
        if (arguments?.getBoolean("keyboard") == true) {
            top.layoutEditUrl.requestFocus()
            showKeyboard(requireActivity(), top.layoutEditUrl)
        }
    }

    /**
     * Opens a web address, or searches YouTube for any other text.
     */
    fun loadUrl2(input: String, saveHistory: Boolean) {
        val text = input.trim()
        if (text.isEmpty()) return
        showTopBars(true)
        if (isValidUrl(text)) {
            binding.webView.loadUrl(if (text.startsWith("http")) text else "https://$text")
        } else {
            doSearchWithDefaults(saveHistory, text)
        }
    }

    /**
     * keyword comes second, so callers must name it to use the saveHistory default. The history
     * row stores the keyword as both title and url, and isSearching is set before the results page
     * loads.
     */
    fun doSearchWithDefaults(saveHistory: Boolean = true, keyword: String) {
        searchViewModel.query = keyword
        if (saveHistory) {
            searchViewModel.insertHistory(SearchHistory(favicon = "", title = keyword, url = keyword))
        }
        isSearching = true
        showTopBars(true)
        // Uri.encode escapes the query, so "lofi beats" becomes search_query=lofi%20beats.
        binding.webView.loadUrl("https://m.youtube.com/results?search_query=" + Uri.encode(keyword))
    }

    fun showSearchLayout(show: Boolean) {
        binding.listSearchSuggestion.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun showTopBars(show: Boolean) {
        binding.includeTop2.root.visibility = if (show) View.VISIBLE else View.GONE
        // The suggestion list is hidden on every call, whether the bars are shown or hidden.
        binding.listSearchSuggestion.visibility = View.GONE
    }

    /**
     * The FAB is shown only on pages whose video yt-dlp can fetch.
     */
    fun updateDownloadButton(url: String) {
        currentUrl = url
        // currentUrl keeps the last page even when the FAB is hidden for it.
        binding.fabDownload.visibility = if (isSupportedUrl(url)) View.VISIBLE else View.GONE
    }

    fun updateFabState(state: UiState) {
        // Stored first, so a state set while no view exists is still applied later by
        // onViewCreated.
        webViewModel.currentState = state
        if (!isAdded || view == null) return
        // The when covers every UiState, so a new state will not compile until it gets a label.
        binding.fabDownload.setText(
            when (state) {
                UiState.ConvertingState -> R.string.converting
                UiState.DownloadingState -> R.string.downloading
                UiState.IdleState -> R.string.download
            }
        )
    }

    override fun onDestroyView() {
        urlJob?.cancel()
        isDestroyed = true
        // The WebView is destroyed before super.onDestroyView, while binding still points at it.
        binding.webView.destroy()
        super.onDestroyView()
    }

    companion object
}
