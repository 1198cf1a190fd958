/*
 * Shows one artist's tracks under a collapsing app bar. The artist name and avatar come from the
 * nav args. onViewCreated sets up the toolbar, retry click, error observer, cover image and list,
 * then calls loadArtistData, which fills the view model from an IO coroutine. Tapping a track logs
 * the artist and opens the web view with that track's URL.
 */
package cc.elrotia.app.ui.homeMusic.ui

import android.graphics.Color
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
import analytics.Analytics
import app.download.navigateIfDestinationExists
import app.music.MusicByArtistFragmentArgs
import app.music.MusicByArtistFragmentDirections
import app.music.TrackListAdapter
import app.music.home.GetMusicByArtistCoroutine
import app.trending.MusicPlaylistBinding
import app.ui.listeners.FragmentClickListener
import app.ui.listeners.FragmentObserver
import cc.elrotia.app.ui.homeMusic.HomeMusicViewModel
import cc.elrotia.audiodownloader.R
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import music.BaseMusicByArtistFragment

/**
 * Tracks of one artist, reached from the top artist list. It shares the playlist layout; a track
 * opens in the in-app browser.
 */
class MusicByArtistFragment : BaseMusicByArtistFragment(R.layout.fragment_music_playlist),
    TrackListAdapter.OnTrackClickListener {

    companion object {
        const val defaultValue = 0
    }

    @JvmField var binding: MusicPlaylistBinding? = null
    val navController by lazy { findNavController() }
    /**
     * Built once per fragment rather than per view, so the same adapter is reattached after a view
     * is recreated. onDestroyView unhooks it from the RecyclerView so the old view is not kept
     * alive through it.
     */
    @JvmField val adapter = TrackListAdapter().apply { listener = this@MusicByArtistFragment }
    val viewModel: HomeMusicViewModel by viewModels()
    val navArgs: MusicByArtistFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Changes the status bar of the whole activity window, not only this fragment's area.
        requireActivity().window.statusBarColor = Color.TRANSPARENT
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = MusicPlaylistBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Must come before binding is cleared, because it reads binding.
        binding!!.listPlaylist.adapter = null
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Built from the whole graph, so only the graph's start destination counts as top level;
        // anywhere else the toolbar shows Up.
        val appBarConfig = AppBarConfiguration(navController.graph)
        binding!!.toolbar.setupWithNavController(navController, appBarConfig)
        binding!!.toolbar.title = navArgs.artist
        binding!!.collapsingLayout.title = navArgs.artist
        binding!!.collapsingLayout.setCollapsedTitleTextColor(resources.getColor(R.color.white))
        binding!!.collapsingLayout.setExpandedTitleColor(resources.getColor(R.color.white))

        binding!!.errorMessage.setOnClickListener(FragmentClickListener(this))
        // The spinner is shown before the load starts. The error observer is tied to the view
        // lifecycle, so no state reaches a destroyed view.
        binding!!.progress.visibility = View.VISIBLE
        viewModel.errorState.observe(viewLifecycleOwner, FragmentObserver(this))

        Glide.with(binding!!.imageCover).load(navArgs.avatar)
            .placeholder(R.drawable.img_placeholder).into(binding!!.imageCover)

        binding!!.listPlaylist.layoutManager =
            LinearLayoutManager(binding!!.listPlaylist.context, RecyclerView.VERTICAL, false)
        binding!!.listPlaylist.adapter = adapter

        loadArtistData()
    }

    fun loadArtistData() {
        // The view model and artist are read on the calling thread, so the IO coroutine captures
        // plain values and not the fragment. The job runs in viewModelScope, so it ends with the
        // view model rather than with the view.
        val viewModel = viewModel
        val artist = navArgs.artist
        viewModel.viewModelScope.launch(Dispatchers.IO) { GetMusicByArtistCoroutine(viewModel, artist)() }
    }

    /**
     * The list and app bar are always the opposite of the error layout.
     */
    fun showErrorState(isFail: Boolean) {
        binding!!.listPlaylist.isVisible = !isFail
        binding!!.appBar.isVisible = !isFail
        binding!!.layoutNetworkError.isVisible = isFail
    }

    override fun onTrackClick(url: String) {
        // Logs the artist, not the track, then passes the track URL and the artist to the web
        // view.
        Analytics.logEvent(navArgs.artist)
        navController.navigateIfDestinationExists(
            MusicByArtistFragmentDirections.ActionMusicByArtistToWebview(url, navArgs.artist, false)
        )
    }
}
