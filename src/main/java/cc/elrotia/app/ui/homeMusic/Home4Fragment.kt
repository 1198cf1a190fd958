/*
 * Shows the music home screen. onCreateView inflates fragment_home4 and builds
 * FragmentHome4Binding by hand. onViewCreated then wires the click listeners, sets up a vertical
 * list with HomeAdapter, and asks HomeMusicViewModel for categories, whose categoryResult is
 * observed through a FragmentObserver bound to this fragment. updateAdapter pushes the public
 * itemList into the adapter. binding exists only between onCreateView and onDestroyView, and every
 * binding!! access depends on that order.
 */
package cc.elrotia.app.ui.homeMusic

import analytics.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cc.elrotia.app.ui.download.PlayListViewModel
import cc.elrotia.audiodownloader.R
import com.google.android.material.button.MaterialButton
import databinding.FragmentHome4Binding
import app.music.home.BaseHome4Fragment
import app.music.home.Home4ClickListener
import app.ui.listeners.FragmentObserver
import timber.log.Timber
import model.HomeMusicItem
import app.music.HomeAdapter
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import java.util.ArrayList

class Home4Fragment : BaseHome4Fragment(R.layout.fragment_home4) {
    /**
     * The lazy value is not synchronized, so it is meant for main-thread access only.
     * findNavController throws if the fragment is not hosted in a navigation host.
     */
    val navController: NavController by lazy(LazyThreadSafetyMode.NONE) {
        findNavController()
    }


    val homeMusicViewModel: HomeMusicViewModel by viewModels()


    private val playListViewModel: PlayListViewModel by viewModels()

    companion object {
        const val DEFAULT_INDEX: Int = 0
    }


    @JvmField
    var binding: FragmentHome4Binding? = null

    private lateinit var homeMusicAdapter: HomeAdapter

    @JvmField
    var itemList = ArrayList<HomeMusicItem>()


    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(
            R.layout.fragment_home4,
            group,
            false
        )
        // Look up every required child view; the first one missing is reported by its resource name.
        var id = R.id.button_download
        // Each lookup leaves the run block on null, with id still holding that view's ID. For
        // example, if button_search is absent, id equals R.id.button_search when the lambda
        // returns, so the exception below names that resource.
        run {
            val buttonDownload = ViewBindings.findChildViewById(view, R.id.button_download) as ImageButton? ?: return@run
            id = R.id.button_open_menu
            val buttonOpenMenu = ViewBindings.findChildViewById(view, R.id.button_open_menu) as MaterialButton? ?: return@run
            id = R.id.button_search
            val buttonSearch = ViewBindings.findChildViewById(view, R.id.button_search) as ImageButton? ?: return@run
            id = R.id.button_search_history
            val buttonSearchHistory = ViewBindings.findChildViewById(view, R.id.button_search_history) as ImageButton? ?: return@run
            id = R.id.edit_search
            val editSearch = ViewBindings.findChildViewById(view, R.id.edit_search) as TextView? ?: return@run
            id = R.id.image_logo
            val imageLogo = ViewBindings.findChildViewById(view, R.id.image_logo) as ImageView? ?: return@run
            id = R.id.img_error
            val imgError = ViewBindings.findChildViewById(view, R.id.img_error) as ImageView? ?: return@run
            id = R.id.layout_background
            val layoutBackground = ViewBindings.findChildViewById(view, R.id.layout_background) as LinearLayout? ?: return@run
            id = R.id.layout_container
            val layoutContainer = ViewBindings.findChildViewById(view, R.id.layout_container) as ConstraintLayout? ?: return@run
            id = R.id.layout_network_error
            val layoutNetworkError = ViewBindings.findChildViewById(view, R.id.layout_network_error) as ConstraintLayout? ?: return@run
            id = R.id.list
            val list = ViewBindings.findChildViewById(view, R.id.list) as RecyclerView? ?: return@run
            id = R.id.progress
            val progress = ViewBindings.findChildViewById(view, R.id.progress) as ProgressBar? ?: return@run
            id = R.id.text_error_message1
            val textErrorMessage1 = ViewBindings.findChildViewById(view, R.id.text_error_message1) as TextView? ?: return@run
            id = R.id.text_error_message2
            val textErrorMessage2 = ViewBindings.findChildViewById(view, R.id.text_error_message2) as TextView? ?: return@run
            id = R.id.text_refresh
            val textRefresh = ViewBindings.findChildViewById(view, R.id.text_refresh) as TextView? ?: return@run
            id = R.id.text_search_hint
            val textSearchHint = ViewBindings.findChildViewById(view, R.id.text_search_hint) as TextView? ?: return@run
            // The root is cast to ConstraintLayout, so the layout's root element must be one or a
            // ClassCastException is thrown.
            val newBinding = FragmentHome4Binding(
                view as ConstraintLayout,
                buttonDownload, buttonOpenMenu, buttonSearch, buttonSearchHistory,
                editSearch, imageLogo, imgError, layoutBackground, layoutContainer,
                layoutNetworkError, list, progress, textErrorMessage1, textErrorMessage2,
                textRefresh, textSearchHint
            )
            binding = newBinding
            // This non-local return exits onCreateView itself, skipping the throw that handles the
            // missing-view case.
            return newBinding.root as ConstraintLayout
        }
        val resourceName = view.resources.getResourceName(id)
        // This is reached only when a lookup returned null.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (binding!!.list as RecyclerView).adapter = null
        binding = null
    }

    /**
     * Each listener receives this fragment and a distinct integer. What each integer selects is
     * decided inside Home4ClickListener.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (binding!!.editSearch as TextView).setOnClickListener(Home4ClickListener(this, 1))
        (binding!!.buttonSearch as ImageButton).setOnClickListener(Home4ClickListener(this, 2))
        (binding!!.buttonOpenMenu as MaterialButton).setOnClickListener(Home4ClickListener(this, 3))
        (binding!!.buttonDownload as ImageButton).setOnClickListener(Home4ClickListener(this, 4))
        val recyclerView = binding!!.list as RecyclerView
        // This assigns the lateinit adapter. Calling updateAdapter before this point throws
        // UninitializedPropertyAccessException.
        homeMusicAdapter = HomeAdapter()
        val layoutManager = LinearLayoutManager(requireContext())
        // 1 is LinearLayoutManager.VERTICAL.
        layoutManager.setOrientation(1)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = homeMusicAdapter
        // Logged on every view creation, including recreation after navigating back.
        Analytics.logEvent("main")

        (binding!!.textRefresh as TextView).setOnClickListener(Home4ClickListener(this, 0))

        val progress_ = binding!!.progress as ProgressBar
        // The spinner is shown before the category request starts.
        progress_.setVisibility(View.VISIBLE)

        val observer = FragmentObserver(this)
        // Scoping to viewLifecycleOwner removes the observer when the view is destroyed, which
        // matches the window in which binding is non-null.
        homeMusicViewModel.categoryResult.observe(viewLifecycleOwner, observer)

        // The observer is registered first, and the request is made again each time the view is
        // created.
        homeMusicViewModel.getMusicCategory()
    }

    fun updateAdapter() {
        Timber.d("itemList size: " + itemList.size)
        // An empty list leaves the adapter's current items untouched rather than clearing them.
        if (itemList.isNotEmpty()) {
            homeMusicAdapter.setItems(itemList)
        }
    }


}
