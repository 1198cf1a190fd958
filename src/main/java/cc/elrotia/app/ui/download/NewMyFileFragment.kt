/*
 * Shows the My Files screen: a sectioned list with fixed Download and Library rows followed by a
 * playlist section, and routes taps on those rows to navigation, dialogs and playback.
 * onViewCreated rebuilds the two MyFilesAdapter sections, attaches them to one
 * SectionedRecyclerViewAdapter and registers one MyFilesObserver per view-model stream, each
 * tagged with an index from 0 to 3. The fragment is the listener of both sections, so onItemClick
 * and onPlaylistClick receive row taps. Playlist actions go through PlaylistMoreOptionsSheet,
 * whose callbacks start playback, open a delete confirmation or navigate to another screen.
 */
package cc.elrotia.app.ui.download

import android.net.Uri
import android.os.Bundle
import android.support.v4.media.MediaMetadataCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import cc.elrotia.audiodownloader.databinding.FragmentNewMyfilesBinding
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.NavDeepLinkRequest
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cc.elrotia.app.MainViewModel
import cc.elrotia.app.ui.playlist.dialog.CreatePlaylistDialogFragment
import cc.elrotia.app.vo.PlaylistEntity
import cc.elrotia.app.vo.PlaylistWithSongs
import cc.elrotia.app.vo.SongEntity
import cc.elrotia.audiodownloader.R
import com.umeng.analytics.MobclickAgent
import app.download.glue.DownloadFragmentDirections2
import app.download.glue.HiltMyFileFragment
import app.download.glue.MyFilesAdapter
import app.download.glue.MyFilesObserver
import app.ui.library.DeletePlaylistDialogFragment
import app.ui.library.PlaylistMoreOptionsSheet
import timber.log.Timber
import app.media.toSong
import analytics.Analytics
import app.download.addFragment
import app.download.navigateIfDestinationExists
import java.io.File

class NewMyFileFragment : HiltMyFileFragment(R.layout.fragment_new_myfiles), MyFilesAdapter.Listener {

    /**
     * These view models are scoped to this fragment, while mainViewModel is shared with the host
     * activity, so state set on it here is seen by anything else using the activity's instance.
     */
    private val downloadViewModel by viewModels<DownloadViewModel>()
    private val myFileViewModel by viewModels<MyFileViewModel>()
    private val deviceFileViewModel by viewModels<DeviceFileViewModel>()
    private val playListViewModel by viewModels<PlayListViewModel>()
    private val mainViewModel by activityViewModels<MainViewModel>()

    /**
     * This adapter outlives each view, so onViewCreated removes its old sections before adding new
     * ones.
     */
    val adapter = io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter()

    /**
     * Both are assigned in onViewCreated; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var myFilesSection: MyFilesAdapter
    lateinit var playListSection: MyFilesAdapter

    private var loadedCount = 0

    /** Downloads running now, as MyFilesObserver last counted them. */
    var downloadingCount = 0

    /**
     * Non-null only from onCreateView until onDestroyView; the binding getter asserts non-null, so
     * using it outside that window throws.
     */
    var _binding: FragmentNewMyfilesBinding? = null

    private val binding get() = _binding!!

    /**
     * Backs the first section's rows; cleared and refilled on each onViewCreated.
     */
    private val myFiles: MutableList<MyFilesData> = arrayListOf()

    /**
     * Resolved lazily on first use, which needs the fragment to sit inside a NavHostFragment by
     * then.
     */
    private val navController: NavController by lazy { androidx.navigation.fragment.NavHostFragment.findNavController(this) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Binds views by hand: each required child is looked up in turn, and the binding is built
        // only when all are found.
        val view = inflater.inflate(R.layout.fragment_new_myfiles, container, false)
        // Id of the first child view that could not be found
        var missingId = R.id.list
        val list = androidx.viewbinding.ViewBindings.findChildViewById<RecyclerView>(view, R.id.list)
        if (list != null) {
            // The reported id moves forward before each lookup, so the error names the view that
            // was actually absent.
            missingId = R.id.progress
            val progress = androidx.viewbinding.ViewBindings.findChildViewById<RelativeLayout>(view, R.id.progress)
            if (progress != null) {
                _binding = FragmentNewMyfilesBinding(view as ConstraintLayout, list, progress)
                return binding.root
            }
        }
        // Reached only when a lookup returned null; for example, if list exists but progress does
        // not, missingId is R.id.progress.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps the destroyed view hierarchy from being held after the view
        // goes away.
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        // Pairs with onPageStart in onResume, so the page is counted only while it is resumed.
        MobclickAgent.onPageEnd("NewMyFileFragment")
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart("NewMyFileFragment")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Analytics.logEvent("myfile")

        // Resetting first makes a recreated view start from exactly the two fixed rows instead of
        // appending duplicates.
        myFiles.clear()
        // Drop every section left over from a previous view
        adapter.removeAllSections()
        // The last argument is the row type read by onItemClick: 1 for downloads, 2 for the
        // library.
        val download =
            MyFilesData(R.drawable.ic_my_files_download_32_black, getString(R.string.download), 0, 0, 1)
        val library = MyFilesData(
            R.drawable.ic_my_files_library_32_black,
            getString(R.string.library),
            0,
            0,
            2
        )
        myFiles.add(download)
        myFiles.add(library)
        myFilesSection = MyFilesAdapter(getString(R.string.title_my_files), myFiles, this)
        playListSection = MyFilesAdapter(getString(R.string.my_playlists), arrayListOf(), this)
        // Sections appear in the order added, so the fixed rows sit above the playlists.
        adapter.addSection(myFilesSection)
        adapter.addSection(playListSection)
        with(binding.list as RecyclerView) {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = this@NewMyFileFragment.adapter
            // setHasFixedSize tells RecyclerView that item changes do not change the list's own
            // size.
            setHasFixedSize(true)
        }

        (binding.progress as RelativeLayout).visibility = View.VISIBLE

        // Each observer is tied to viewLifecycleOwner so it stops with the view; the second
        // argument tells the shared MyFilesObserver class which stream it handles.
        downloadViewModel.downloadRecords.observe(viewLifecycleOwner, MyFilesObserver(this, 0))

        myFileViewModel.downloadingCount.observe(viewLifecycleOwner, MyFilesObserver(this, 1))

        deviceFileViewModel.deviceMedia.observe(viewLifecycleOwner, MyFilesObserver(this, 2))
        deviceFileViewModel.getDeviceMedia(fetchData = false)

        playListViewModel.playlists.observe(viewLifecycleOwner, MyFilesObserver(this, 3))
    }

    override fun onItemClick(data: MyFilesData) {
        // 1: downloads, 2: library, 3: playlist, 4: create playlist
        when (data.type) {
            1 -> {
                Analytics.logEvent("downloads")
                val request = NavDeepLinkRequest.Builder.fromUri(Uri.parse("app://audio.example/download")).build()
                navController.navigate(request)
            }
            2 -> {
                Analytics.logEvent("library")
                val request = NavDeepLinkRequest.Builder.fromUri(Uri.parse("app://audio.example/library")).build()
                navController.navigate(request)
            }
            3 -> {
                // A row without playlistWithSongs is ignored.
                data.playlistWithSongs?.let {
                    val playlistEntity = it.playlistEntity
                    navController.navigateIfDestinationExists(
                        DownloadFragmentDirections2.actionDownloadToPlaylistDetail(playlistEntity)
                    )
                }
            }

            4 -> {
                Analytics.logEvent("create")
                // Once the dialog reports a created playlist, that playlist is opened in its
                // detail screen.
                val dialogFragment = CreatePlaylistDialogFragment()
                dialogFragment.listener = object : CreatePlaylistDialogFragment.PlaylistCreatedListener {
                    override fun onPlaylistCreated(playlist: PlaylistEntity) {
                        navController.navigateIfDestinationExists(
                            DownloadFragmentDirections2.actionDownloadToPlaylistDetail(playlist)
                        )
                    }
                }
                addFragment(fragmentManager, dialogFragment, "CreatePlaylistDialogFragment")
            }
        }
    }

    /**
     * Opens the options sheet for one playlist, passed as the arg_playlist_with_songs argument,
     * and handles the choices it reports through the listener set here.
     */
    override fun onPlaylistClick(playlistWithSongs: PlaylistWithSongs) {
        Timber.d("playlist name: ${playlistWithSongs.playlistEntity.playlistName}")
        val moreOptionsSheet = PlaylistMoreOptionsSheet().apply {
            arguments = Bundle().apply { putParcelable("arg_playlist_with_songs", playlistWithSongs) }
            listener = object : PlaylistMoreOptionsSheet.PlaylistMoreOptionsListener {
                override fun onAddSongs(songs: List<SongEntity>) {
                    // Only the first song is played; first() throws on an empty list, so the
                    // callback needs at least one song.
                    val song = songs.first()
                    Timber.d("playAll song title: ${song.title}")
                    val file = File(song.filePath)
                    // When the file is missing on disk, nothing happens.
                    if (file.exists()) {
                        // The same mode value 3 is set on the download view model and passed to
                        // playOrToggleSongWithPlayMode.
                        downloadViewModel.changePlayMode(3, song.playlistCreatorId)
                        // The media id is the file path; toSong turns this metadata into a
                        // playable item, and a null result skips playback.
                        val metadata = MediaMetadataCompat.Builder()
                            .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_DESCRIPTION, "")
                            .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, song.filePath)
                            .build()
                        val playable = metadata.toSong()
                        if (playable != null) {
                            // fromPlaylist is set on the shared activity view model before the
                            // play call.
                            mainViewModel.fromPlaylist = true
                            mainViewModel.playOrToggleSongWithPlayMode(playable, 3)
                        }
                    }
                }

                override fun onDeletePlaylist(playlist: PlaylistEntity) {
                    val deleteDialog = DeletePlaylistDialogFragment().apply {
                        arguments = Bundle().apply { putParcelable("arg_playlist_entity", playlist) }
                        listener = object : DeletePlaylistDialogFragment.OnDeletePlaylistListener {
                            override fun onDelete(entity: PlaylistEntity) {
                                Timber.d("removePlaylist name:${entity.playlistName}")
                                // The playlist's songs are removed before the playlist itself is
                                // deleted.
                                playListViewModel.deleteSongsFromPlaylist(entity)
                                playListViewModel.deletePlaylist(entity)
                            }
                        }
                    }
                    // this@apply is the options sheet, so the confirmation is added through the
                    // sheet's fragmentManager rather than this fragment's.
                    addFragment(this@apply.fragmentManager, deleteDialog, "DeletePlaylistDialogFragment")
                }

                override fun onPlayPlaylist(playlist: PlaylistEntity) {
                    // Opens the add-songs screen for this playlist, passing its id as
                    // argPlaylistId.
                    navController.navigateIfDestinationExists(
                        DownloadFragmentDirections2.actionPlaylistDetailToAddSongs(argPlaylistId = playlist.playlistId)
                    )
                }
            }
        }

        addFragment(fragmentManager, moreOptionsSheet, "PlaylistMoreOptionDialogFragment")
    }

}
