/*
 * Shows the songs of one playlist and the actions that can be taken on them. onCreateView inflates
 * the layout and builds MusicPlaylistBinding by hand, stopping with an exception if any required
 * child view is absent. onViewCreated then sets up the toolbar, click handlers and adapter, and
 * observes both the playlist's songs from the DAO and the shared play state, tied to the view
 * lifecycle. Adapter callbacks drive the rest: tapping a row plays its local file and moves to the
 * main screen. The more button opens a bottom sheet whose listener adds the song to a playlist,
 * confirms its removal, or shares it.
 */
package cc.elrotia.app.ui.playlist

import analytics.Analytics
import android.os.Bundle
import android.support.v4.media.MediaMetadataCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.recyclerview.widget.RecyclerView
import app.base.WhatsNewDialogDirections
import cc.elrotia.app.MainViewModel
import cc.elrotia.app.ui.download.DownloadViewModel
import cc.elrotia.app.ui.download.PlayListViewModel
import cc.elrotia.app.ui.download.PlayStateViewModel
import cc.elrotia.app.vo.SongEntity
import cc.elrotia.audiodownloader.R
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.ktx.shortLinkAsync
import com.umeng.analytics.MobclickAgent
import app.download.addFragment
import app.download.buildShareLink
import app.download.isNetworkAvailable
import app.download.navigateIfDestinationExists
import app.download.setDebouncedClickListener
import app.download.shareAudioFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ui.library.PlayAllClickLambda
import app.ui.library.PlaylistDetailsArgs
import app.ui.library.PlaylistDetailsBaseFragment
import app.ui.library.PlaylistDetailsClickListener
import app.ui.library.PlaylistDetailsLinkCallback
import app.ui.library.PlaylistDetailsObserver
import app.ui.library.PlaylistNavDirections
import app.ui.library.RemoveSongDialogFragment
import app.ui.library.ShortLinkLambda
import app.ui.library.SongListAdapter
import app.ui.library.SongMoreOptionsBottomSheet
import timber.log.Timber
import app.media.toSong
import androidx.navigation.fragment.findNavController
import app.repository.UpdateViewModel
import app.trending.MusicPlaylistBinding
import app.util.showToast
import androidx.navigation.ui.NavigationUI
import androidx.viewbinding.ViewBindings
import java.io.File
import kotlin.LazyThreadSafetyMode.NONE

/**
 * Implements SongListAdapter.OnSongActionListener so the adapter created below can send row taps
 * and more-button taps straight to this fragment.
 */
class PlaylistDetailsFragment : PlaylistDetailsBaseFragment(R.layout.fragment_playlist_detail),
    SongListAdapter.OnSongActionListener {

    /**
     * Uses a non-synchronized lazy, so it must only be read on the main thread. The first read
     * must come after the fragment is attached to a navigation host, because findNavController
     * looks that host up at that moment.
     */
    val navController by lazy(NONE) { findNavController() }

    /**
     * viewModels() scopes these three to this fragment, so they are recreated when a new fragment
     * instance opens. The activityViewModels() pair below are shared with the activity and its
     * other fragments.
     */
    val downloadViewModel: DownloadViewModel by viewModels()

    val playlistDetailViewModel: PlaylistDetailViewModel by viewModels()

    val playListViewModel: PlayListViewModel by viewModels()

    val mainViewModel: MainViewModel by activityViewModels()

    val playStateViewModel: PlayStateViewModel by activityViewModels()

    val navArgs: PlaylistDetailsArgs by navArgs()

    @JvmField
    val songEntities: MutableList<SongEntity> = arrayListOf()

    @JvmField
    val adapter: SongListAdapter =
        SongListAdapter().apply { listener = this@PlaylistDetailsFragment }

    /**
     * Has no initializer, so it must be assigned before the share branch in onAddToPlaylist reads
     * websiteUrl. Otherwise Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var remoteConfigRepository: UpdateViewModel

    /**
     * Assigned in onCreateView and reset to null in onDestroyView. Each binding!! in this class
     * depends on being called between those two points.
     */
    @JvmField
    var binding: MusicPlaylistBinding? = null

    fun onAddSongsClick() {
        Analytics.logEvent("add_songs")
        // Passes navArgs.playlistEntity.id as the action's argument. Nothing happens if the
        // current destination cannot perform this action.
        navController.navigateIfDestinationExists(
            PlaylistNavDirections.actionPlaylistDetailToAddSongs(navArgs.playlistEntity.id)
        )
    }

    /**
     * Posts the visibility change to the main dispatcher through lifecycleScope, so it can be
     * called from any thread. For example, isEmpty = true shows contentLayout and hides the list,
     * the coordinator and the play-all button; false reverses all four.
     */
    fun handleEmptyView(isEmpty: Boolean) {
        lifecycleScope.launch(Dispatchers.Main) {
            // By the time the coroutine runs, the fragment may already be detached. This check
            // skips the update instead of touching views that belong to no activity.
            if (activity == null || !isAdded) {
                Timber.d("fragment is detach")
                return@launch
            }
            binding!!.apply {
                if (isEmpty) {
                    contentLayout.visibility = View.VISIBLE
                    listView.visibility = View.GONE
                    coordinator.visibility = View.GONE
                    btnPlayAll.visibility = View.GONE
                } else {
                    contentLayout.visibility = View.GONE
                    listView.visibility = View.VISIBLE
                    coordinator.visibility = View.VISIBLE
                    btnPlayAll.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onMoreClick(position: Int, entity: SongEntity) {
        Timber.d("onMoreClick title: ${entity.title}")
        val dialogFragment = SongMoreOptionsBottomSheet()
        // The bottom sheet reads the song back from the arguments under the "arg_song_entity" key.
        // The removal dialog below uses the same key.
        dialogFragment.arguments = Bundle().apply { putParcelable("arg_song_entity", entity) }
        dialogFragment.listener = object : SongMoreOptionsBottomSheet.OnSongMoreOptionsListener {
            override fun onPlayNext(entity: SongEntity) {
                // Sets songKey to 0 on the entity that is passed in. This changes the object
                // itself before it is sent as the navigation argument.
                entity.songKey = 0
                navController.navigateIfDestinationExists(
                    PlaylistNavDirections.actionAddToPlaylist(entity)
                )
            }

            // Despite its name, this callback logs a "remove" event and opens a
            // RemoveSongDialogFragment. Its onRemove calls
            // playListViewModel.removeSongFromPlaylist and then shows a toast.
            override fun onShare(entity: SongEntity) {
                Timber.d("onFavoriteRemoved title:" + entity.title)
                Analytics.logEvent("remove")
                val fragment = RemoveSongDialogFragment()
                fragment.arguments = Bundle().apply { putParcelable("arg_song_entity", entity) }
                fragment.listener = object : RemoveSongDialogFragment.OnRemoveSongListener {
                    override fun onRemove(entity: SongEntity) {
                        Timber.d("removeFavorite title:" + entity.title)
                        playListViewModel.removeSongFromPlaylist(entity)
                        Toast.makeText(
                            requireContext(),
                            R.string.remove_from_my_favorite,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
                // Uses the bottom sheet's own fragmentManager, so the confirmation dialog is added
                // in the same manager as the sheet that is open.
                addFragment(
                    dialogFragment.fragmentManager,
                    fragment,
                    "RemoveSongDialogFragment"
                )
            }

            // Despite its name, this callback shares the song. When dataSource equals 2, it shares
            // the local file at filePath. Otherwise it builds a web link and shortens it, which
            // needs a network connection.
            override fun onAddToPlaylist(entity: SongEntity) {
                Timber.d("onShareFile path:" + entity.filePath)
                Analytics.logEvent("share")
                if (entity.dataSource == 2) {
                    shareAudioFile(dialogFragment.requireContext(), entity.filePath)
                } else {
                    if (dialogFragment.requireActivity().isNetworkAvailable()) {
                        val url = entity.url
                        val webSite =
                            remoteConfigRepository.websiteUrl.value.orEmpty().ifEmpty { "https://www.audio-share.example/link/" }
                        Timber.d("webSite remote url:$webSite")
                        val link: String = buildShareLink(url, webSite)
                        //用firebase创建短链接
                        val shortLinkTask = FirebaseDynamicLinks.getInstance().shortLinkAsync(ShortLinkLambda(link))
                        shortLinkTask.addOnSuccessListener(
                            PlaylistDetailsLinkCallback(this@PlaylistDetailsFragment, 0)
                        )
                        shortLinkTask.addOnFailureListener(
                            PlaylistDetailsLinkCallback(this@PlaylistDetailsFragment, 1)
                        )
                    } else {
                        dialogFragment.showToast(R.string.toast_alert_no_network)
                    }
                }
            }
        }
        addFragment(
            fragmentManager,
            dialogFragment,
            "PlaylistMoreOptionDialogFragment"
        )
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is built by hand from findChildViewById lookups, so each child id must exist
        // somewhere in this layout with the type it is cast to.
        val view = inflater.inflate(R.layout.fragment_playlist_detail, container, false)
        // Every required child is looked up in turn; the first one missing is reported by its id
        var missingId = R.id.btn_play_all
        // The return inside run is non-local, so success returns binding.root from onCreateView.
        // Each failed lookup leaves run early with missingId already set to the id that failed.
        // For example, if img_error is absent, the lookups for btn_play_all and img_add_song have
        // already succeeded, and the exception names img_error.
        run {
            val btnPlayAll = ViewBindings.findChildViewById(view, R.id.btn_play_all) as TextView? ?: return@run
            missingId = R.id.img_add_song
            val imgAddSong = ViewBindings.findChildViewById(view, R.id.img_add_song) as ImageView? ?: return@run
            missingId = R.id.img_error
            val imgError = ViewBindings.findChildViewById(view, R.id.img_error) as ImageView? ?: return@run
            missingId = R.id.layout_no_content
            val layoutNoContent =
                ViewBindings.findChildViewById(view, R.id.layout_no_content) as ConstraintLayout? ?: return@run
            missingId = R.id.layout_play_all
            val layoutPlayAll =
                ViewBindings.findChildViewById(view, R.id.layout_play_all) as ConstraintLayout? ?: return@run
            missingId = R.id.layout_toolbar
            val layoutToolbar =
                ViewBindings.findChildViewById(view, R.id.layout_toolbar) as LinearLayout? ?: return@run
            missingId = R.id.list
            val list = ViewBindings.findChildViewById(view, R.id.list) as RecyclerView? ?: return@run
            missingId = R.id.progress
            val progress = ViewBindings.findChildViewById(view, R.id.progress) as RelativeLayout? ?: return@run
            missingId = R.id.text_add_song
            val textAddSong = ViewBindings.findChildViewById(view, R.id.text_add_song) as TextView? ?: return@run
            missingId = R.id.text_error_message1
            val textErrorMessage1 =
                ViewBindings.findChildViewById(view, R.id.text_error_message1) as TextView? ?: return@run
            missingId = R.id.text_error_message2
            val textErrorMessage2 =
                ViewBindings.findChildViewById(view, R.id.text_error_message2) as TextView? ?: return@run
            missingId = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById(view, R.id.toolbar) as Toolbar? ?: return@run
            val binding = MusicPlaylistBinding(
                view as ConstraintLayout, btnPlayAll, imgAddSong, imgError, layoutNoContent,
                layoutPlayAll, layoutToolbar, list, progress, textAddSong, textErrorMessage1,
                textErrorMessage2, toolbar
            )
            this.binding = binding
            return binding.root
        }
        // Reached only when a lookup returned null. getResourceName turns the numeric id into a
        // readable name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding here releases the view tree while the fragment instance itself may
        // stay alive on the back stack.
        binding = null
    }

    override fun onPause() {
        super.onPause()
        // Paired with onPageStart in onResume under the same page name, so each visible period is
        // recorded between resume and pause.
        MobclickAgent.onPageEnd("PlaylistDetailsFragment")
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart("PlaylistDetailsFragment");
    }

    override fun onItemClick(songEntity: SongEntity) {
        Timber.d("onItemClick file:${songEntity.filePath}")
        // Playback needs the audio file on disk. A missing file only shows a toast and does not
        // navigate.
        if (File(songEntity.filePath).exists()) {
            Analytics.logEvent("my_favorite")
            // Play mode 3 and the playlist creator id are passed here before playback starts.
            // playOrToggleSongWithPlayMode below receives the same mode 3.
            downloadViewModel.changePlayMode(3, songEntity.playlistCreatorId)
            val filePath = songEntity.filePath
            // The Song is built only from metadata whose media id is the file path and whose
            // display description is empty. toSong may return null, and in that case nothing is
            // played.
            val song = MediaMetadataCompat.Builder()
                .putString("android.media.metadata.DISPLAY_DESCRIPTION", "")
                .putString("android.media.metadata.MEDIA_ID", filePath)
                .build()
                .toSong()
            if (song != null) {
                // The initialized flag is set just before the playback call.
                mainViewModel.initialized = true
                mainViewModel.playOrToggleSongWithPlayMode(song, 3)
            }
            // This navigation runs whether or not a Song was produced, as long as the file exists.
            navController.navigateIfDestinationExists(WhatsNewDialogDirections.actionToMain())
        } else {
            this.showToast(R.string.file_has_been_deleted)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The top-level destination is the start destination of the innermost nested graph
        var destination = navController.graph as NavDestination?
        while (destination is NavGraph) {
            destination = destination.findNode(destination.startDestination)
        }
        val appBarConfiguration = AppBarConfiguration.Builder(destination!!.id)
            .setFallbackOnNavigateUpListener { false }
            .build()
        val binding = binding!!
        NavigationUI.setupWithNavController(binding.toolbar, navController, appBarConfiguration)
        binding.toolbar.title = navArgs.playlistEntity.playlistName
        binding.errorTitle.setOnClickListener(PlaylistDetailsClickListener(this, 0))
        binding.coverImage.setOnClickListener(PlaylistDetailsClickListener(this, 1))
        binding.btnPlayAll.setDebouncedClickListener(clickAction = PlayAllClickLambda(this))
        binding.listView.adapter = adapter
        // setHasFixedSize tells the RecyclerView that adapter changes will not change its own
        // size, which spares layout passes.
        binding.listView.setHasFixedSize(true)
        // The progress view is shown before any data arrives. The observers registered below are
        // handed this fragment.
        binding.progress.visibility = View.VISIBLE

        // The DAO flow is collected on Dispatchers.IO and exposed as LiveData. Observing with
        // viewLifecycleOwner stops delivery at onDestroyView, before the binding is cleared.
        playlistDetailViewModel.repository.dao.observeSongsByPlaylistId(navArgs.playlistEntity.playlistId)
            .asLiveData(Dispatchers.IO)
            .observe(viewLifecycleOwner, PlaylistDetailsObserver(this, 0))

        // The play state comes from the activity-scoped view model, so changes made elsewhere in
        // the activity reach this screen as well.
        playStateViewModel.playState.observe(viewLifecycleOwner, PlaylistDetailsObserver(this, 1))
    }

}
