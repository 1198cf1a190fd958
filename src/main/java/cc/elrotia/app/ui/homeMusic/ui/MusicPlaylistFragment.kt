/*
 * Shows a scrolling list of tracks for the category passed in the navigation arguments, under a
 * collapsing header that carries the display name and a Glide-loaded cover image. The view binding
 * is created in onCreateView, used by onViewCreated and updateErrorState, and cleared in
 * onDestroyView. onViewCreated sets up the header, registers an observer on websiteResult tied to
 * the view's lifecycle, attaches the adapter and then starts loadData. loadData runs
 * MusicTrackListLoader on the IO dispatcher inside the view model's scope. A track tap logs the
 * category to Analytics and navigates to a webview destination with the track URL.
 */
package cc.elrotia.app.ui.homeMusic.ui

import analytics.Analytics
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cc.elrotia.app.ui.homeMusic.HomeMusicViewModel
import cc.elrotia.audiodownloader.R
import app.download.navigateIfDestinationExists
import app.music.home.MusicTrackListLoader
import kotlinx.coroutines.launch
import app.ui.listeners.FragmentClickListener
import app.ui.listeners.FragmentObserver
import timber.log.Timber
import music.BaseMusicFragment
import app.music.MusicPlaylistFragmentArgs
import app.music.MusicPlaylistFragmentDirections
import app.music.TrackListAdapter
import app.trending.MusicPlaylistBinding
import com.bumptech.glide.load.resource.gif.GifOptions

class MusicPlaylistFragment : BaseMusicFragment(R.layout.fragment_music_playlist),
    TrackListAdapter.OnTrackClickListener {

    companion object {
        const val DEFAULT_ZERO = 0
    }

    /**
     * Non-null only between onCreateView and onDestroyView, so every binding!! access below must
     * happen inside that window or it throws NullPointerException.
     */
    @JvmField
    var binding: MusicPlaylistBinding? = null
    val navController by lazy { findNavController() }
    /**
     * Built once per fragment instance, so the same adapter is reattached each time the view is
     * recreated; its click listener is this fragment.
     */
    @JvmField
    var adapter = TrackListAdapter().apply { listener = this@MusicPlaylistFragment }

    val viewModel: HomeMusicViewModel by viewModels()
    val navArgs: MusicPlaylistFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Changes the whole activity window, not just this screen, and nothing here restores the
        // previous colour.
        val windows = requireActivity().window
        windows.statusBarColor = Color.TRANSPARENT
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = MusicPlaylistBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter must be detached before binding is cleared, because the list is only
        // reachable through binding; detaching also unregisters the RecyclerView's observer from
        // the longer-lived adapter.
        binding!!.listPlaylist.adapter = null
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val appBarConfig = AppBarConfiguration(navController.graph)
        binding!!.toolbar.setupWithNavController(navController, appBarConfig)
        binding!!.toolbar.title = navArgs.displayName
        binding!!.collapsingLayout.title = navArgs.displayName
        binding!!.collapsingLayout.setCollapsedTitleTextColor(resources.getColor(R.color.white))
        binding!!.collapsingLayout.setExpandedTitleColor(resources.getColor(R.color.white))

        binding!!.errorMessage.setOnClickListener(FragmentClickListener(this))
        binding!!.progress.visibility = View.VISIBLE

        // Scoping to viewLifecycleOwner removes the observer when the view is destroyed, so it
        // cannot fire after binding is null, and a recreated view does not stack a second
        // observer.
        viewModel.websiteResult.observe(viewLifecycleOwner, FragmentObserver(this))

        Timber.d("category: ${navArgs.category}, imgUrl:${navArgs.imgUrl}")

        val imageCover = binding!!.imageCover
        // The placeholder shows until the image at imgUrl loads; AUTOMATIC lets Glide choose which
        // form of the image to keep in its disk cache.
        val request: com.bumptech.glide.RequestBuilder<Drawable> = com.bumptech.glide.Glide.with(imageCover.context).load(navArgs.imgUrl)
            .placeholder(R.drawable.img_placeholder).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC)
        // If the cover is a GIF, it is drawn as a still frame.
        request.set(GifOptions.DISABLE_ANIMATION, true).into(imageCover)

        binding!!.listPlaylist.layoutManager =
            LinearLayoutManager(binding!!.listPlaylist.context, RecyclerView.VERTICAL, false)
        binding!!.listPlaylist.adapter = adapter

        // Runs last so the observer, adapter and layout manager are ready before any result can
        // arrive.
        loadData()
    }

    fun loadData() {
        val viewModel = viewModel
        val category = navArgs.category
        // The coroutine receives only the view model and category, so it holds no reference to the
        // fragment or its views; viewModelScope keeps it running through view recreation until the
        // view model is cleared.
        viewModel.viewModelScope.launch(kotlinx.coroutines.Dispatchers.IO) { MusicTrackListLoader(viewModel, category)() }
    }

    /**
     * true hides the list and app bar and shows the network-error layout, and false does the
     * reverse; the progress indicator is left as it is.
     */
    fun updateErrorState(isFail: Boolean) {
        Timber.d("isFail:$isFail")
        binding!!.listPlaylist.isVisible = !isFail
        binding!!.appBar.isVisible = !isFail
        binding!!.layoutNetworkError.isVisible = isFail
    }

    override fun onTrackClick(url: String) {
        Timber.d("url:$url")
        // The event name is the category, not the track, so all taps within one playlist log the
        // same event.
        Analytics.logEvent(navArgs.category)
        navController.navigateIfDestinationExists(
            MusicPlaylistFragmentDirections.actionMusicPlaylistToWebview(
                url, navArgs.category, false
            )
        )
    }
}
