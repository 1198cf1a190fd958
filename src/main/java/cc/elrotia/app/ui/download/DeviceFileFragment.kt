/*
 * Lists audio media on the device, optionally limited by a path from the navigation arguments, and
 * lets the user play, share, delete or add each item to a playlist. onViewCreated sets up the
 * list, swipe refresh, and three DeviceFileObserver instances tagged 0, 1 and 2 for the media
 * list, removal state and play state. It also registers the intent-sender launcher used for delete
 * consent and a one-time MediaStore content observer kept in the view model, then requests the
 * media. Item clicks arrive through MediaAdapter.MediaListener, and delete goes through the
 * options sheet and a confirmation dialog to deleteLocalFile.
 */
package cc.elrotia.app.ui.download

import analytics.Analytics
import android.os.Bundle
import android.os.Handler
import android.provider.MediaStore
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import cc.elrotia.app.vo.DeviceMedia
import cc.elrotia.audiodownloader.R
import com.umeng.analytics.MobclickAgent
import app.base.WhatsNewDialogDirections
import app.download.glue.DeviceFileCallbacks
import app.download.glue.DeviceFileFragmentArgs
import app.download.glue.DeviceFileFragmentBase
import app.download.glue.DeviceFileMoreOptionsSheet
import app.download.glue.DeviceFileObserver
import app.download.glue.MediaAdapter
import app.download.glue.ContentChangedObserver
import app.download.glue.PlayAllClickListener
import app.download.glue.PlaylistDirections
import java.io.File
import app.ui.listeners.FragmentClickListener
import timber.log.Timber
import app.media.toSongEntity
import app.util.showToast
import app.download.ChangeObserver
import app.download.addFragment
import app.download.navigateIfDestinationExists
import app.download.setDebouncedClickListener
import app.download.shareAudioFile

class DeviceFileFragment : DeviceFileFragmentBase(), MediaAdapter.MediaListener {

    /**
     * Scoped to this fragment, so it outlives view recreation and keeps its content observer
     * across it.
     */
    val deviceFileViewModel: DeviceFileViewModel by viewModels()
    /**
     * Shared with the host activity, so play state is the same one other fragments in that
     * activity see.
     */
    private val playStateViewModel: PlayStateViewModel by activityViewModels()

    /**
     * access android navigation argument
     */
    private val navArgs: DeviceFileFragmentArgs by navArgs()

    /**
     * data holder for [DeviceMedia]
     */
    @JvmField val mediaList: MutableList<DeviceMedia> = arrayListOf()

    /**
     * adapter for the device media list
     */
    @JvmField
    val adapter = MediaAdapter().apply {
        // The adapter is created with the fragment, not with the view, and reports item and
        // control clicks back to this fragment.
        listener = this@DeviceFileFragment
    }

    /**
     * Registered in onViewCreated; reading intentSenderLauncher before that throws because the
     * backing field is lateinit.
     */
    private lateinit var launcher: ActivityResultLauncher<IntentSenderRequest>
    /** The delete-consent launcher, for DeviceFileObserver. */
    val intentSenderLauncher get() = launcher
    @JvmField
    var selectedMedia: DeviceMedia? = null
    /**
     * Empty until onViewCreated copies the navigation argument; whether it is empty decides the
     * flag passed to getDeviceMedia.
     */
    @JvmField
    var filePath: String = ""

    override fun onMediaClick(deviceMedia: DeviceMedia) {
        Timber.d("deviceMedia click filePath: ${deviceMedia.filePath}")
        // Checks the path on disk; if the file is gone, only a toast is shown and nothing is
        // played or navigated.
        if (File(deviceMedia.filePath).exists()) {
            // only play when media file is exists
            Analytics.logEvent("library")

            // The same mode value 2 is passed here and to playMusicFile below.
            downloadViewModel.changePlayMode(2)

            playMusicFile(
                deviceMedia.filePath,
                2
            )

            // Navigation to the player comes after playback has been started.
            navController.navigateIfDestinationExists(WhatsNewDialogDirections.actionToPlayer())
        } else {
            showToast(R.string.file_has_been_deleted)
        }
    }

    override fun onControlClick(position: Int, media: DeviceMedia) {
        // A new sheet is built per click, with the media passed as a Parcelable under
        // "arg_device_media".
        val fragment = DeviceFileMoreOptionsSheet()

        val arguments = Bundle()
        arguments.putParcelable("arg_device_media", media)
        fragment.arguments = arguments

        // The listener is a field on the sheet, not part of its arguments, so a sheet recreated by
        // the system has no listener.
        fragment.listener = object : DeviceFileMoreOptionsSheet.Listener {

            override fun onDelete(media: DeviceMedia) {
                Timber.d("onFileDeleted content uri:${media.contentUri}")
                Analytics.logEvent("delete")

                // The content uri string goes in as "arg_url", the key
                // DeleteDownloadDialogFragment reads.
                val uri = media.contentUri.toString()
                val dialogFragment = DeleteDownloadDialogFragment()

                val args = Bundle()
                args.putString("arg_url", uri)
                dialogFragment.arguments = args

                // The lambda ignores the url it receives and deletes using the captured media.
                dialogFragment.listener = DeleteDownloadDialogFragment.DeleteConfirmListener { url ->
                    binding!!.progress.setVisibility(View.VISIBLE)

                    Timber.d("deviceMedia filePath:${media.filePath}, uri:${media.contentUri}")
                    deviceFileViewModel.deleteLocalFile(media)
                }

                // Shown through the sheet's fragment manager rather than this fragment's.
                addFragment(
                    fragment.fragmentManager,
                    dialogFragment,
                    "DeleteDownloadDialogFragment"
                )
            }

            override fun onShare(media: DeviceMedia) {
                Analytics.logEvent("share")
                Timber.d("onShareFile path:${media.filePath}")
                // Uses the sheet's context, which requireContext throws on if the sheet is
                // detached.
                shareAudioFile(fragment.requireContext(), media.filePath)
            }

            override fun onAddToPlaylist(media: DeviceMedia) {
                Analytics.logEvent("add_playlist")

                // show add to playlist screen
                val songEntity = media.toSongEntity(0L)
                // The entity is converted with argument 0L and handed to the add-to-playlist
                // destination.
                navController.navigateIfDestinationExists(PlaylistDirections.actionAddToPlaylist(songEntity))
            }

        }

        // Added under a fixed tag through this fragment's manager.
        addFragment(fragmentManager, fragment, "DeviceFileMoreOptionDialogFragment")
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart("DeviceFileFragment")
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("DeviceFileFragment")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.textGotoHome.setOnClickListener(FragmentClickListener(this))

        // Taps reach PlayAllClickListener through a debounced listener, which limits repeated
        // taps.
        binding!!.btnPlayAll.setDebouncedClickListener(
            clickAction = PlayAllClickListener(this)
        )

        // set adapter
        binding!!.listView.adapter = adapter
        // Tells RecyclerView that item changes do not alter its own size, so it can skip relayout
        // of itself.
        binding!!.listView.setHasFixedSize(true)

        // swipe and refresh
        binding!!.swipe.apply {
            setColorSchemeColors(resources.getColor(R.color.primary_theme_color))
            // DeviceFileCallbacks is tagged 1 for refresh here and 0 for the launcher result
            // below.
            setOnRefreshListener(DeviceFileCallbacks(this@DeviceFileFragment, 1))
        }

        // get and process the selected path
        filePath = navArgs.modArgFilePath

        Timber.d("modFilePath: $filePath")
        // Progress is shown before the load requested at the end of this method.
        binding!!.progress.visibility = View.VISIBLE

        // The second argument tells the shared observer class which source it handles: 0 for the
        // media list, 1 for removal state.
        deviceFileViewModel.deviceMedia.observe(viewLifecycleOwner, DeviceFileObserver(this, 0))
        deviceFileViewModel.fileRemoveState.observe(viewLifecycleOwner, DeviceFileObserver(this, 1))

        val input = ActivityResultContracts.StartIntentSenderForResult()
        // The consent intent result is delivered to DeviceFileCallbacks with tag 0.
        launcher = registerForActivityResult(input, DeviceFileCallbacks(this, 0))

        // observe media store changes, registering the observer only once
        val model = deviceFileViewModel
        // The observer is kept in the fragment-scoped view model, so later onViewCreated calls on
        // a recreated view do not register a second one.
        if (model.contentObserver == null) {
            Timber.d("DeviceFileViewModel registerContentObserver:$model")
            val contentResolver = model.context.contentResolver
            val uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
            // Handler() binds to the current thread's looper, which is the main thread here, so
            // change callbacks run there.
            val observer = ChangeObserver(ContentChangedObserver(model), Handler())
            // notifyForDescendants is true, so changes to any row under the audio collection uri
            // are reported.
            contentResolver.registerContentObserver(uri, true, observer)
            model.contentObserver = observer
        }

        // Tag 2 routes play-state changes from the activity-scoped view model.
        playStateViewModel.playState.observe(
            viewLifecycleOwner,
            DeviceFileObserver(this, 2)
        )

        // Passes true when a path argument was given and false when filePath is empty.
        deviceFileViewModel.getDeviceMedia(filePath.isNotEmpty())
    }

    companion object
}
