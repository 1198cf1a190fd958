/*
 * Runs the search screen: the user types a query or address, sees saved history and live
 * suggestions, and either hands the query back to the previous screen or opens the web view.
 * onCreateView builds the binding, onViewCreated wires the toolbar, input, lists, ad and
 * observers, and onDestroyView detaches the adapters and clears the binding, so the binding!!
 * calls hold only between those two. Each text change cancels the previous suggestion job and
 * starts a new one. The keyboard action, the action area, and history and suggestion clicks all
 * end in doSearch.
 */
package cc.elrotia.app.ui.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.viewModels
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.recyclerview.widget.RecyclerView
import app.ads.AdUnitIds
import app.ads.NativeAdLoader
import cc.elrotia.app.vo.SearchHistory
import cc.elrotia.audiodownloader.R
import com.google.android.ads.nativetemplates.TemplateView
import databinding.FragmentSearchBinding
import databinding.ViewTopBinding
import kotlinx.coroutines.Job
import searchui.BaseFragment
import k3.SearchAdFailedListener
import k3.SearchAdLoadedListener
import k3.SearchFragmentArgs
import k3.SearchHistoryAdapter
import k3.SearchSuggestAdapter
import search.GoogleSearch
import app.download.isValidUrl
import app.download.showKeyboard

class SearchFragment :
    BaseFragment(R.layout.fragment_search),
    SearchHistoryAdapter.OnSearchHistoryClickListener,
    SearchSuggestAdapter.OnSuggestClickListener {

    val viewModel by viewModels<SearchViewModel>()
    private val navArgs by navArgs<SearchFragmentArgs>()
    private val nav by lazy { findNavController() }
    /**
     * Holds the latest suggestion fetch so the next keystroke can cancel it, leaving only the
     * newest query's fetch running.
     */
    var searchJob: Job? = null
    /**
     * Non-null only from onCreateView until onDestroyView.
     */
    var binding: FragmentSearchBinding? = null
    /**
     * The adapters live as long as the fragment, not the view, so onDestroyView must detach them
     * from the lists.
     */
    private val historyAdapter = SearchHistoryAdapter().apply { listener = this@SearchFragment }
    private val suggestionAdapter = SearchSuggestAdapter().apply { listener = this@SearchFragment }

    companion object {
        /**
         * Passed as drawable resource ids, 0 means no drawable on that side of the input.
         */
        const val DEFAULT_FLAGS = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached to the container here; the fragment attaches the returned root itself.
        val view = inflater.inflate(R.layout.fragment_search, container, false)
        // Fails the same way a generated binding does when a required child is absent
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        // Each required child is looked up by id, and a missing one throws through missingView
        // with the resource name.
        val topBinding = ViewTopBinding.bind(view.findViewById<View>(R.id.include_top) ?: missingView(R.id.include_top))
        val adBinding = view.findViewById<TemplateView>(R.id.layout_ad) ?: missingView(R.id.layout_ad)
        val recentList = view.findViewById<RecyclerView>(R.id.list_search_history) ?: missingView(R.id.list_search_history)
        val suggestList = view.findViewById<RecyclerView>(R.id.list_search_suggestion) ?: missingView(R.id.list_search_suggestion)
        val recentTitle = view.findViewById<TextView>(R.id.text_recent_title) ?: missingView(R.id.text_recent_title)

        // The layout root must be a ConstraintLayout or this cast throws.
        return FragmentSearchBinding(view as ConstraintLayout, topBinding, adBinding, recentList, suggestList, recentTitle)
            .also { binding = it }
            .root
    }

    override fun onDestroyView() {
        // Setting the adapter to null unregisters the list from the longer-lived adapter, so the
        // destroyed view is not kept reachable.
        binding!!.listSearchHistory.adapter = null
        binding!!.listSearchSuggestion.adapter = null
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val topRoot = binding!!.includeTop
        // Follow nested graphs down to the actual start destination
        val navGraphId = nav.graph.let { var g: NavDestination = it; while (g is NavGraph) { g = g.findNode(g.startDestination)!! }; g }.id
        // Only that one destination counts as top level, so the toolbar shows an up arrow
        // elsewhere; the fallback lambda reports up as not handled.
        NavigationUI.setupWithNavController(binding!!.includeTop.toolbar, nav, AppBarConfiguration(setOf(navGraphId), null, { false }))
        binding!!.includeTop.toolbar.elevation = 0f
        topRoot.layoutButtonHome.visibility = View.GONE
        topRoot.layoutButtonBack.visibility = View.GONE
        topRoot.layoutPaddingStart.visibility = View.GONE
        topRoot.layoutViewAction.visibility = View.VISIBLE
        topRoot.layoutPaddingEnd.visibility = View.VISIBLE
        topRoot.layoutButtonAdd.visibility = View.GONE
        topRoot.layoutButtonDownload.visibility = View.GONE
        topRoot.searchInput.apply {
            // When the screen was opened with a URL argument, the input starts with it.
            navArgs.argUrl?.let { setText(it) }
            setCompoundDrawablesWithIntrinsicBounds(DEFAULT_FLAGS, DEFAULT_FLAGS, R.drawable.ic_search_24_black, DEFAULT_FLAGS)
            compoundDrawablePadding = 12
            // Every editor action, whatever its id, runs a search and is consumed.
            setOnEditorActionListener(listener())
            requestFocus()
            showKeyboard(requireContext(), this)
            // A null text is sent as an empty string.
            addTextChangedListener(afterTextChanged = { text ->
                searchJob?.cancel()
                searchJob = viewModel.fetchSuggestions(search = text?.toString().orEmpty())
            })
        }
        topRoot.layoutViewAction.setOnClickListener { fragmentClickListener() }

        binding!!.listSearchHistory.apply {
            adapter = historyAdapter
            setHasFixedSize(true)
        }
        binding!!.listSearchSuggestion.apply {
            adapter = suggestionAdapter
            setHasFixedSize(true)
        }

        // Ad ids come from the third group; the load result goes to listeners holding this
        // fragment.
        val adUnitThree = AdUnitIds.groupThreeIds
        NativeAdLoader.loadNativeAdFromFragment(
            fragment = this,
            listener = SearchAdLoadedListener(this),
            adFailListener = SearchAdFailedListener(this),
            adIdList = adUnitThree
        )

        // Observers follow the view lifecycle, so they stop at onDestroyView; each update hands
        // the adapter a fresh list copy.
        viewModel.histories.observe(viewLifecycleOwner) { items ->
            historyAdapter.submitList(items.toMutableList())
        }
        viewModel.suggestions.observe(viewLifecycleOwner) { items ->
            suggestionAdapter.submitList(items.toMutableList())
        }
    }

    private fun listener() = TextView.OnEditorActionListener { view, _, _ ->
        doSearch(true)
        true
    }

    /**
     * Tapping the action area runs the same search as the keyboard action.
     */
    private fun fragmentClickListener() = view.apply { doSearch(true) }

    /**
     * JvmOverloads makes the defaults callable from Java; the default query is the trimmed input
     * text at call time.
     */
    @JvmOverloads
    fun doSearch(
        search: Boolean = true,
        query: String = binding!!.includeTop.searchInput.text.trim().toString()
    ) {
        // Blank queries do nothing: no history entry and no navigation.
        if (query.isBlank()) return
        if (search) {
            // A URL is saved with the query in the last slot and blanks before it. Plain text such
            // as "cats" is saved with "cats" followed by the search URL built by GoogleSearch.url.
            if (isValidUrl(query)) viewModel.insertHistory(SearchHistory(0, "", "", query))
            else viewModel.insertHistory(SearchHistory(0, "", query, GoogleSearch.url(query)))
        }
        // A URL argument means this screen was opened from another screen that expects the query
        // back.
        val shouldNavigateTo = navArgs.argUrl
        val success = when {
            shouldNavigateTo == null -> null
            else -> {
                // Hand the query back through the saved state and leave this screen
                nav.previousBackStackEntry?.savedStateHandle?.set("key_user_search", query)
                // Its Boolean becomes success; if the pop fails, success is false and no web view
                // opens either.
                nav.popBackStack()
            }
        }
        // null only when there was no URL argument, so a fresh search opens the web view.
        if (success == null) {
            nav.navigate(
                R.id.action_search_to_webview,
                Bundle().apply {
                    putString("argUrl", query)
                    // argFrom tells the web view whether the query was an address or keywords.
                    putString("argFrom", if (isValidUrl(query)) "address" else "keywords")
                    putBoolean("argIsSearch3", false)
                },
                null
            )
        }
    }

    override fun onDeleteClick(item: SearchHistory) {
        viewModel.deleteHistory(item)
    }

    /**
     * The clicked entry is deleted first; doSearch then inserts a new entry for the same query.
     * The title is used if not blank, else the url; an empty result makes doSearch return early.
     */
    override fun onItemClick(item: SearchHistory) {
        viewModel.deleteHistory(item)
        val query = item.title?.takeIf { !it.isNullOrBlank() }
            ?: item.url.takeIf { it.isNotBlank() }
            ?: ""
        doSearch(query = query)
    }

    /**
     * A suggestion is searched and recorded in history just like typed input.
     */
    override fun onSuggestionClick(suggestion: String) {
        doSearch(true, suggestion)
    }
}
