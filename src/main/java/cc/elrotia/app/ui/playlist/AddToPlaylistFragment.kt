/*
 * Shows the playlists and lets the user add the song passed in the navigation arguments to one of
 * them, or create a new playlist for it in a dialog. onCreateView builds the AdLoader holder from
 * the inflated layout, and onViewCreated puts a MyFilesAdapter section into the list and fills it
 * from the PlayListViewModel playlists LiveData. A row click writes the chosen playlist id into
 * the song's playlistCreatorId and passes the song to addToPlayList. That method checks the DAO
 * for a duplicate on IO, inserts the song if new, then refreshes the activity-scoped
 * MainViewModel, shows a toast and pops back. binding is non-null only between onCreateView and
 * onDestroyView.
 */
package cc.elrotia.app.ui.playlist

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cc.elrotia.app.MainViewModel
import cc.elrotia.app.ui.download.MyFilesData
import cc.elrotia.app.ui.download.PlayListViewModel
import cc.elrotia.app.ui.playlist.dialog.CreatePlaylistDialogFragment
import cc.elrotia.app.vo.PlaylistEntity
import cc.elrotia.app.vo.PlaylistWithSongs
import cc.elrotia.app.vo.SongEntity
import cc.elrotia.audiodownloader.R
import app.download.addFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ui.library.AddToPlaylistBaseFragment
import app.ui.library.AddToPlaylistFragmentArgs
import app.ui.library.MyFilesAdapter
import timber.log.Timber
import app.trending.AdLoader
import app.trending.AddToPlaylistViews
import app.util.showToast

class AddToPlaylistFragment : AddToPlaylistBaseFragment(R.layout.fragment_add_to_playlist),
    MyFilesAdapter.OnItemClickListener {
    /**
     * Set in onCreateView and cleared in onDestroyView, so the `!!` in onViewCreated depends on
     * onCreateView having run first.
     */
    @JvmField var binding: AdLoader? = null

    private val playlistViewModel by viewModels<PlayListViewModel>()
    /**
     * Scoped to the activity, so the refresh in addToPlayList reaches a model that other screens
     * of the same activity share.
     */
    private val mainViewModel by activityViewModels<MainViewModel>()

    @JvmField val songsAdapter = SectionedRecyclerViewAdapter()

    val navController by lazy { findNavController() }

    private lateinit var filesAdapter: MyFilesAdapter
    /** The same adapter as filesAdapter, as the playlists observer reads it. */
    lateinit var playListSection: MyFilesAdapter

    /**
     * Read in onViewCreated to get the song being added; the arguments must carry songEntity.
     */
    private val navArgs by navArgs<AddToPlaylistFragmentArgs>()

    /**
     * The same instance is later changed in place, because each click overwrites its
     * playlistCreatorId before the insert.
     */
    private var selectedSong: SongEntity? = null

    /**
     * Each of the five required child views is looked up in nested order, and the first one
     * missing throws a NullPointerException that names its resource id.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view =
            inflater.inflate(R.layout.fragment_add_to_playlist, container, false)
        val cancel: ImageButton? = view.findViewById(R.id.img_close)
        if (cancel != null) {
            val releaseInfo = view.findViewById<LinearLayout>(R.id.layout_toolbar)
            if (releaseInfo != null) {
                val versions = view.findViewById<RecyclerView>(R.id.list)
                if (versions != null) {
                    val progress: RelativeLayout? = view.findViewById(R.id.progress)
                    if (progress != null) {
                        val messageFrame: Toolbar? = view.findViewById(R.id.toolbar)
                        if (messageFrame != null) {
                            // The cast requires the inflated root to be a ConstraintLayout, or a
                            // ClassCastException is thrown here.
                            binding = AdLoader(
                                view as androidx.constraintlayout.widget.ConstraintLayout,
                                cancel,
                                releaseInfo,
                                versions,
                                progress,
                                messageFrame
                            )
                           return binding!!.root
                        } else {
                            throw NullPointerException(
                                "Missing required view with ID: " +
                                    view.resources.getResourceName(R.id.toolbar)
                            )
                        }
                    } else {
                        throw NullPointerException(
                            "Missing required view with ID: " +
                                view.resources.getResourceName(R.id.progress)
                        )
                    }
                } else {
                    throw NullPointerException(
                        "Missing required view with ID: " +
                            view.resources.getResourceName(R.id.list)
                    )
                }
            } else {
                throw NullPointerException(
                    "Missing required view with ID: " +
                        view.resources.getResourceName(R.id.layout_toolbar)
                )
            }
        } else {
            throw NullPointerException(
                "Missing required view with ID: " +
                    view.resources.getResourceName(R.id.img_close)
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the holder so the fragment keeps no reference to the destroyed view hierarchy
        // after the view is gone.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        selectedSong = navArgs.songEntity

        // Set up RecyclerView with adapter
        val placeholderString = getString(R.string.add_to_playlist_title)
        filesAdapter = MyFilesAdapter(placeholderString, mutableListOf(), this)
        // Both properties point to one adapter, so updating either one changes the section shown
        // in songsAdapter.
        playListSection = filesAdapter
        songsAdapter.addSection(filesAdapter)

        // Requires binding to be set, which holds only after onCreateView has returned.
        AddToPlaylistViews(binding!!).run {
            lock.title = getString(R.string.add_to_playlist_title)
            errors.run {
                layoutManager =
                    LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                adapter = songsAdapter
                setHasFixedSize(true)
            }
            // The listener acts only when the clicked view's id is img_close; a click on any other
            // view does nothing.
            label.setOnClickListener(clickListener)
            result.visibility = View.VISIBLE
        }

        // Observing with viewLifecycleOwner stops delivery when the view is destroyed, so the
        // observer never touches a released binding.
        playlistViewModel.playlists.observe(viewLifecycleOwner, observer)
    }

    private val observer = Observer<List<PlaylistWithSongs>> { playlists ->
        if (playlists.isNotEmpty()) {
            filesAdapter.update(playlists)
        }
    }

    private val clickListener = View.OnClickListener { evt ->
        if (evt.id == R.id.img_close) {
            navController.popBackStack()
        }
    }

    /**
     * The caller must set song.playlistCreatorId first, because both the duplicate check and the
     * insert use that id.
     */
    fun addToPlayList(song: SongEntity, playlistName: String) {
        lifecycleScope.launch(Dispatchers.IO) {
            // A non-empty result means this song id is already in the target playlist.
            val songs = playlistViewModel.repository.dao.getSongsByPlaylistAndId(song.playlistCreatorId, song.id)
            if (songs.isNotEmpty()) {
                withContext(Dispatchers.Main) {
                    // The toast needs the main thread, so it is posted there before returning.
                    requireContext().showToast(getString(R.string.song_has_exist_the_list))
                }
                return@launch
            }
            // Runs only after the duplicate check on the IO dispatcher, so the insert never blocks
            // the UI thread.
            playlistViewModel.insertSongs(listOf(song))

            withContext(Dispatchers.Main) {
                // UI and model updates happen on Main, after the insert has been issued.
                mainViewModel.refreshMusicPlaylist(song)
                val msg = resources.getString(R.string.add_song_to_playlist, playlistName)
                requireContext().showToast(msg)
                navController.popBackStack()
            }
        }
    }

    override fun onItemClick(data: MyFilesData) {
        // Type 3 is an existing playlist row and type 4 is the create-playlist row; any other type
        // is ignored.
        when (data.type) {
            // An existing playlist was picked
            3 -> {
                val playlistWithSongs = data.playlistWithSongs
                if (playlistWithSongs != null) {
                    val playlistId = playlistWithSongs.playlistEntity.id
                    var playlistName = playlistWithSongs.playlistEntity.name
                    Timber.d("playlistId:$playlistId, playlistName:$playlistName")
                    selectedSong?.let { song ->
                        song.playlistCreatorId = playlistId
                        // A stored name of "Favorite" is swapped for the localized favorites
                        // string, but only for the toast text; the playlist itself stays the same.
                        if (playlistName == "Favorite") {
                            playlistName = getString(R.string.favorites)
                        }
                        addToPlayList(song, playlistName)
                    }
                }
            }

            // The entry for creating a new playlist was picked
            4 -> {
                val dialogFragment = CreatePlaylistDialogFragment().apply {
                    this.listener = object :
                        CreatePlaylistDialogFragment.PlaylistCreatedListener {
                        override fun onPlaylistCreated(entity: PlaylistEntity) {
                            // If no song came in, the new playlist is still created, but nothing
                            // is added to it.
                            val song = selectedSong ?: return
                            song.playlistCreatorId = entity.id
                            addToPlayList(song, entity.name)
                        }
                    }
                }

                // The dialog is hosted in childFragmentManager, so it belongs to this fragment and
                // its listener calls back into this fragment.
                addFragment(childFragmentManager,
                    fragment = dialogFragment,
                    tag = CreatePlaylistDialogFragment::class.java.simpleName
                )
            }
        }
    }

    companion object {
        /** The list type of this screen's rows (FragmentClickListener reads it). */
        const val DEFAULT_TYPE = 0
    }
}
