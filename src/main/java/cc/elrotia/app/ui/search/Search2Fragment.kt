/*
 * Shows the search history screen: a toolbar tied to navigation, a RecyclerView of past searches
 * and a native ad slot. History from the view model reaches FragmentObserver, while historyItems
 * backs Search2HistoryAdapter, which reports taps back to this fragment. A tap on a row opens its
 * URL in the web view destination, and the row's menu button opens a popup whose choice goes to
 * HistoryMenuItemClickListener along with the row position. Views are bound by hand in
 * onCreateView and released in onDestroyView.
 */
package cc.elrotia.app.ui.search

import app.ads.AdUnitIds
import app.ads.NativeAdLoader
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.PopupMenu
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import cc.elrotia.app.vo.SearchHistory
import cc.elrotia.audiodownloader.R
import com.google.android.ads.nativetemplates.TemplateView
import app.base.TaskDispatcher
import app.ui.listeners.FragmentObserver
import searchbinding.FragmentSearch2Binding
import searchui.BaseFragment
import searchui.HistoryMenuItemClickListener
import k3.Search2AdFailedListener
import k3.Search2AdLoadedListener
import k3.Search2HistoryAdapter

class Search2Fragment : BaseFragment(R.layout.fragment_search2),
    Search2HistoryAdapter.OnHistoryClickListener {

    val viewModel: SearchViewModel by viewModels()

    var binding: FragmentSearch2Binding? = null

    /**
     * This list is given to the adapter when the adapter is built.
     */
    @JvmField
    val historyItems = mutableListOf<SearchHistory>()

    /**
     * Built once per fragment, not per view, so it outlives each view and has to be detached in
     * onDestroyView.
     */
    @JvmField
    val historyAdapter = Search2HistoryAdapter(historyItems).apply {
        listener = this@Search2Fragment
    }

    override fun onItemClick(position: Int) {
        // ifBlank turns an empty or whitespace-only URL into null, so such rows do not navigate at
        // all.
        historyItems[position].url.ifBlank { null }?.let {
            val args = Bundle()
            args.putString("argUrl", it)
            args.putString("argFrom", "address")
            args.putBoolean("argIsSearch3", false)
            findNavController().navigate(
                R.id.action_search2_to_webview,
                args,
                null
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(
            R.layout.fragment_search2,
            container,
            false
        )
        // Id of the view that is looked up next, reported if it is missing
        var missingId = R.id.layout_ad
        // missingId is updated before each lookup, so when a view is missing the exception names
        // it; the order is layout_ad, list_search_history, then toolbar.
        run {
            val layoutAd = ViewBindings.findChildViewById<TemplateView>(view, R.id.layout_ad) ?: return@run
            missingId = R.id.list_search_history
            val listSearchHistory =
                ViewBindings.findChildViewById<RecyclerView>(view, R.id.list_search_history) ?: return@run
            missingId = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar) ?: return@run
            binding = FragmentSearch2Binding(view as ConstraintLayout, layoutAd, listSearchHistory, toolbar)
            return binding!!.root
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        // The adapter is detached before the binding is dropped because the adapter field outlives
        // this view.
        binding!!.listSearchHistory.adapter = null
        binding = null
        super.onDestroyView()
    }


    override fun onItemMenuClick(position: Int, view: View) {
        // The popup is anchored on the tapped row's view, and the listener is given the row
        // position so it can act on that entry.
        PopupMenu(requireContext(), view).apply {
            menuInflater.inflate(R.menu.menu_search2_history_list, menu)
            setOnMenuItemClickListener(HistoryMenuItemClickListener(this@Search2Fragment,position))
        }.show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val navController = findNavController()

        navController.graph.run {
            var startDestination: NavDestination = this
            // Descends through nested graphs until it reaches a real destination. For example, a
            // root graph whose start is a nested graph whose start is a fragment yields that
            // fragment's id. The !! throws if a start id is not in its graph.
            while (startDestination is NavGraph) {
                startDestination = startDestination.findNode(startDestination.startDestination)!!
            }
            // Only that destination counts as top level, so it shows no Up button. There is no
            // drawer, and the fallback returns false when Up has nowhere to go.
            AppBarConfiguration(
                setOf(startDestination.id),
                null
            ) { false }
        }.let {
            binding!!.toolbar.setupWithNavController(
                navController,
                it
            )
        }
        binding!!.toolbar.setOnMenuItemClickListener(TaskDispatcher(this))

        binding!!.listSearchHistory.apply {
            adapter = historyAdapter
            // Tells the RecyclerView that content changes do not alter its own size, so it can
            // skip a relayout.
            setHasFixedSize(true)
        }

        // Loads a native ad for this fragment from the group-three ad unit ids, with separate
        // handlers for success and failure.
        NativeAdLoader.loadNativeAdFromFragment(
            this,
            Search2AdLoadedListener(this),
            Search2AdFailedListener(this),
            AdUnitIds.groupThreeIds
        )

        // Observing with viewLifecycleOwner means history updates stop once the view is destroyed.
        viewModel.histories.observe(viewLifecycleOwner, FragmentObserver(this))
    }

    companion object {

        private const val INITIAL_VALUE = 0

    }
}
