/*
 * Shows a list of top artists under the same collapsing-header layout and navigation argument type
 * used by the track playlist screen, with the header's title and cover taken from those arguments.
 * onCreateView creates and stores the binding, onViewCreated configures the header, observes
 * recommendResult for the view's lifetime, attaches the adapter and calls loadData, and
 * onDestroyView detaches the adapter and drops the binding. loadData runs TopArtistListLoader on
 * the IO dispatcher in the view model's scope, with no category passed. Tapping an artist opens
 * the music-by-artist destination with that artist's name and avatar.
 */
package cc.elrotia.app.ui.homeMusic.ui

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
import cc.elrotia.app.dto.ArtistItem
import cc.elrotia.app.ui.homeMusic.HomeMusicViewModel
import cc.elrotia.audiodownloader.R
import app.download.navigateIfDestinationExists
import app.music.home.TopArtistListLoader
import kotlinx.coroutines.launch
import app.ui.listeners.FragmentClickListener
import app.ui.listeners.FragmentObserver
import timber.log.Timber
import music.BaseArtistFragment
import app.music.MusicPlaylistFragmentArgs
import app.music.TopArtistAdapter
import app.music.TopArtistFragmentDirections
import app.trending.MusicPlaylistBinding
import com.bumptech.glide.load.resource.gif.GifOptions

class TopArtistListFragment : BaseArtistFragment(R.layout.fragment_music_playlist),
    TopArtistAdapter.OnArtistClickListener {

    companion object {
        const val DEFAULT_ZERO = 0
    }

    /**
     * Set only while the view exists; each binding!! here assumes a call between onCreateView and
     * onDestroyView and throws NullPointerException otherwise.
     */
    @JvmField
    var binding: MusicPlaylistBinding? = null
    val navController by lazy { findNavController() }
    /**
     * One adapter lives for the whole fragment and is reattached whenever the view is recreated;
     * it reports artist taps back to this fragment.
     */
    @JvmField
    var adapter = TopArtistAdapter().apply { listener = this@TopArtistListFragment }

    val viewModel: HomeMusicViewModel by viewModels()
    val navArgs: MusicPlaylistFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val windows = requireActivity().window
        // Applies to the activity's whole window, and this fragment does not put the old colour
        // back.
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
        // Done while binding is still set, since the list is reached through it; it also releases
        // the RecyclerView's hold on the adapter that outlives it.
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

        // The observer is tied to the view's lifecycle, so it stops before binding is cleared and
        // is not added twice when the view is rebuilt.
        viewModel.recommendResult.observe(viewLifecycleOwner, FragmentObserver(this))

        val imageCover = binding!!.imageCover
        // The cover comes from imgUrl in the navigation arguments, with a placeholder until it
        // loads and Glide choosing what to keep in its disk cache.
        val request: com.bumptech.glide.RequestBuilder<Drawable> = com.bumptech.glide.Glide.with(imageCover.context).load(navArgs.imgUrl)
            .placeholder(R.drawable.img_placeholder).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC)
        // An animated GIF cover is shown as a single still frame.
        request.set(GifOptions.DISABLE_ANIMATION, true).into(imageCover)

        binding!!.listPlaylist.layoutManager =
            LinearLayoutManager(binding!!.listPlaylist.context, RecyclerView.VERTICAL, false)
        binding!!.listPlaylist.adapter = adapter

        // Called after the observer and list are set up so that early results have somewhere to
        // go.
        loadData()
    }

    fun loadData() {
        val viewModel = viewModel
        // The loader is given only the view model, and viewModelScope lets it finish across view
        // recreation, stopping only when the view model is cleared.
        viewModel.viewModelScope.launch(kotlinx.coroutines.Dispatchers.IO) { TopArtistListLoader(viewModel)() }
    }

    /**
     * Passing true swaps the list and app bar for the network-error layout, and false restores
     * them; the progress view is not touched.
     */
    fun updateErrorState(isFail: Boolean) {
        Timber.d("isFail:$isFail")
        binding!!.listPlaylist.isVisible = !isFail
        binding!!.appBar.isVisible = !isFail
        binding!!.layoutNetworkError.isVisible = isFail
    }

    override fun onArtistClick(item: ArtistItem) {
        // The destination receives the tapped item's artist and avatar fields.
        navController.navigateIfDestinationExists(
            TopArtistFragmentDirections.actionTopArtistToMusicByArtist(
                item.artist, item.avatar
            )
        )
    }
}
