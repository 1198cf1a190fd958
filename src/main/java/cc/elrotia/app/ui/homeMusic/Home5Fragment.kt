/*
 * Hosts the music home screen. It inflates the layout into a hand-built FragmentHome5Binding, sets
 * up a horizontal list of trending websites and a vertical list of this week's songs, and starts a
 * load through GetMusicNewWeekCoroutine on HomeMusicViewModel, whose musicResult it observes with
 * a FragmentObserver. Clicks on either list log an analytics event and navigate through
 * Home5Directions.create with the tapped URL. The binding exists only between onCreateView and
 * onDestroyView, so every binding access must fall inside that window. onResume and onPause switch
 * the status bar colour and report page start and end to MobclickAgent.
 */
package cc.elrotia.app.ui.homeMusic

import analytics.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import cc.elrotia.app.ui.widget.NestedScrollableHost
import cc.elrotia.app.vo.TrendingWebsite
import cc.elrotia.audiodownloader.R
import com.umeng.analytics.MobclickAgent
import app.download.navigateIfDestinationExists
import databinding.FragmentHome5Binding
import app.music.home.BaseHome5Fragment
import app.music.home.GetMusicNewWeekCoroutine
import app.music.home.Home5ClickListener
import app.music.home.Home5Directions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber
import androidx.navigation.fragment.NavHostFragment
import app.ui.listeners.FragmentObserver
import ui.arrowtoast.ItemSpacingDecoration
import androidx.recyclerview.widget.LinearSnapHelper
import app.website.TrendingWebsiteAdapter
import app.music.MusicNewWeekAdapter

class Home5Fragment : BaseHome5Fragment(R.layout.fragment_home5),
    TrendingWebsiteAdapter.OnWebsiteClickListener,
    MusicNewWeekAdapter.OnSongClickListener {
    
    companion object {
        const val DEFAULT_INDEX = 0
    }
    
    /**
     * Built on first access with no locking, so it must only be read on the main thread, which is
     * where the click callbacks below arrive.
     */
    val navController: NavController by lazy(LazyThreadSafetyMode.NONE) {
        NavHostFragment.findNavController(this)
    }
    
    private val viewModel: HomeMusicViewModel by viewModels()
    /**
     * JvmField exposes the adapter as a plain field to Java callers, and the fragment registers
     * itself as its song click listener.
     */
    @JvmField
    val weekAdapter = MusicNewWeekAdapter().apply {
        listener = this@Home5Fragment
    }
    /**
     * Starts with an empty list, and the fragment itself receives the website clicks.
     */
    private val trendingAdapter = TrendingWebsiteAdapter(emptyList()).apply {
        listener = this@Home5Fragment
    }
    
    private var _binding: FragmentHome5Binding? = null
    /**
     * Throws if read before onCreateView sets the backing field or after onDestroyView clears it.
     */
    val binding get() = _binding!!
    
    /**
     * Resolves the website's title resource to display text for the analytics parameter, then
     * opens its URL with the same "recommend" tag that song clicks use.
     */
    override fun onWebsiteClick(website: TrendingWebsite) {
        val sourceName = requireActivity().getString(website.titleRes)
        val params = mapOf(Pair("recommend", sourceName))
        Analytics.logEvent("home_recommend", params)
        val url = website.url
        navController.navigateIfDestinationExists(
            Home5Directions.create(url, "recommend")
        )
    }
    
    /**
     * Logs the URL and a fixed event, then navigates exactly like a website click.
     */
    override fun onSongClick(url: String) {
        Timber.d("url:$url")
        Analytics.logEvent("topmusic")
        navController.navigateIfDestinationExists(
            Home5Directions.create(url, "recommend")
        )
    }
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is built by hand: each child is looked up by ID and passed to the
        // constructor in the order that constructor declares.
        val view = inflater.inflate(R.layout.fragment_home5, container, false)
        // Looks up a required child view, failing with its resource name when it is missing
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )
        val buttonOpenMenu = requireChild<ImageView>(R.id.button_open_menu)
        val buttonSearch = requireChild<ImageButton>(R.id.button_search)
        val editSearch = requireChild<TextView>(R.id.edit_search)
        val imgError = requireChild<ImageView>(R.id.img_error)
        val layoutNetworkError = requireChild<ConstraintLayout>(R.id.layout_network_error)
        val layoutThisWeek = requireChild<ConstraintLayout>(R.id.layout_this_week)
        val layoutTrending = requireChild<NestedScrollableHost>(R.id.layout_trending)
        val listRecommend = requireChild<RecyclerView>(R.id.list_recommend)
        val listThisWeek = requireChild<RecyclerView>(R.id.list_this_week)
        val progress = requireChild<ProgressBar>(R.id.progress)
        val textErrorMessage1 = requireChild<TextView>(R.id.text_error_message1)
        val textErrorMessage2 = requireChild<TextView>(R.id.text_error_message2)
        val textRefresh = requireChild<TextView>(R.id.text_refresh)
        val textThisWeekAll = requireChild<TextView>(R.id.text_this_week_all)
        // The inflated root must be a CoordinatorLayout, or this cast throws.
        _binding = FragmentHome5Binding(
            view as CoordinatorLayout,
            buttonOpenMenu,
            buttonSearch,
            editSearch,
            imgError,
            layoutNetworkError,
            layoutThisWeek,
            layoutTrending,
            listRecommend,
            listThisWeek,
            progress,
            textErrorMessage1,
            textErrorMessage2,
            textRefresh,
            textThisWeekAll
        )
        return binding.root
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each clickable view gets its own Home5ClickListener with a distinct integer, and the
        // refresh text further down uses 0.
        binding.editSearch.setOnClickListener(Home5ClickListener(this, 1))
        binding.buttonSearch.setOnClickListener(Home5ClickListener(this, 2))
        binding.buttonOpenMenu.setOnClickListener(Home5ClickListener(this, 3))
        binding.textThisWeekAll.setOnClickListener(Home5ClickListener(this, 4))
        val myRv = binding.listRecommend
        val layoutManager = LinearLayoutManager(
            requireActivity(),
            RecyclerView.HORIZONTAL, false
        )
        myRv.layoutManager = layoutManager
        myRv.adapter = trendingAdapter
        myRv.setHasFixedSize(true)
        
        // After a fling, the snap helper settles the horizontal list so the item nearest the
        // centre lines up with the list's centre.
        val snapHelper = LinearSnapHelper()
        snapHelper.attachToRecyclerView(myRv)
        // 间隔线
        myRv.addItemDecoration(ItemSpacingDecoration(16, 4))
        
        // The song list scrolls vertically, and setHasFixedSize lets RecyclerView skip
        // re-measuring itself when the adapter's contents change.
        binding.listThisWeek.apply {
            this.layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false).apply {
                    orientation = LinearLayoutManager.VERTICAL
                }
            adapter = weekAdapter
            setHasFixedSize(true)
        }
        Analytics.logEvent("main")
        binding.textRefresh.setOnClickListener(Home5ClickListener(this, 0))
        // The spinner is shown and the observer is registered before the load starts. The observer
        // is tied to viewLifecycleOwner, so it stops with this view rather than with the fragment.
        binding.progress.visibility = View.VISIBLE
        viewModel.musicResult.observe(viewLifecycleOwner, FragmentObserver(this))
        // This runs on every view creation, so returning to this fragment from the back stack
        // starts a new load.
        loadMusicCategory()
    }
    
    override fun onDestroyView() {
        // Detaching the adapters unregisters the RecyclerViews from them. Both adapters are
        // fragment fields that outlive the view, so without this they would keep the destroyed
        // views reachable. The binding is cleared last because the two lines before it still read
        // it.
        super.onDestroyView()
        binding.listRecommend.adapter = null
        binding.listThisWeek.adapter = null
        _binding = null
    }
    
    fun loadMusicCategory() {
        // The job is launched in viewModelScope, so it is not cancelled when the view is
        // destroyed, only when the ViewModel is cleared; the work runs on Dispatchers.IO.
        viewModel.viewModelScope.launch(
            Dispatchers.IO
        ) { GetMusicNewWeekCoroutine(viewModel)() }
    }
    
    override fun onPause() {
        super.onPause()
        // Leaving the page ends the analytics page and resets the status bar to white, and
        // onResume sets it back to the theme colour.
        MobclickAgent.onPageEnd("Home5Fragment")
        val window: Window = requireActivity().window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = requireActivity().resources.getColor(R.color.white)
    }
    
    override fun onResume() {
        super.onResume()
        // Clears translucency and asks the window to draw the system bar background, which
        // statusBarColor needs in order to take effect.
        MobclickAgent.onPageStart("Home5Fragment")
        val window: Window = requireActivity().window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor =
            requireActivity().resources.getColor(R.color.new_home_theme_color)
    }
}
