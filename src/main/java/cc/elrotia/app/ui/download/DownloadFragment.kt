/*
 * Drives the downloads screen: it lists download records in a RecyclerView and turns row taps into
 * playback, per-status download control, an options sheet and confirm dialogs. Row callbacks
 * arrive by adapter position and are resolved against items, whose record and status field pick
 * the branch taken. View-model LiveData is observed from onViewCreated through DownloadObserver
 * instances, each given this fragment and its own index. A conversion started from the options
 * sheet is kept in downloadJob until onStop cancels it. When the fragment is opened with a file
 * argument, that file is played once after a one-second delay, and the arguments are then cleared.
 */
package cc.elrotia.app.ui.download

import analytics.Analytics
import android.media.session.PlaybackState
import android.os.Bundle
import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.work.WorkManager
import cc.elrotia.app.ui.home.HomeViewModel
import cc.elrotia.app.vo.DownloadRecord
import app.download.glue.DownloadClickListener
import app.download.glue.DownloadObserver
import cc.elrotia.audiodownloader.R
import com.google.android.gms.tasks.TaskExecutors
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.dynamiclinks.ktx.shortLinkAsync
import com.google.firebase.ktx.Firebase
import com.umeng.analytics.MobclickAgent
import app.download.glue.DownloadFragmentArgs
import app.download.glue.DownloadFragmentDirections
import app.download.glue.DownloadListAdapter
import app.download.glue.DownloadedFileMoreOptionsSheet
import app.download.glue.HiltDownloadFragment
import app.download.glue.ItemDownloadList
import app.download.glue.DownloadLinkListener
import app.download.glue.ShortLinkConfigurer
import app.download.addFragment
import app.download.buildShareLink
import app.download.isNetworkAvailable
import app.download.navigateIfDestinationExists
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber
import app.base.NavGraphDirections
import app.repository.UpdateViewModel
import app.util.showToast
import app.media.findDownloadedFile
import app.media.getCacheFile
import app.media.toSongEntity
import androidx.navigation.fragment.findNavController
import java.io.File
import javax.inject.Inject

class DownloadFragment : HiltDownloadFragment(), DownloadListAdapter.ItemActionListener {
    /**
     * Set only by convertVideo and cancelled and cleared in onStop; a second conversion replaces
     * the reference held here.
     */
    var downloadJob: Job? = null
    /**
     * The click callbacks index this list by the adapter position they receive, so it has to hold
     * rows in the same order the adapter shows them.
     */
    @JvmField val items = mutableListOf<ItemDownloadList>()
    /**
     * Created once per fragment instance, not per view, with its listener set to this fragment so
     * row taps reach the onItem methods below.
     */
    @JvmField val adapter = DownloadListAdapter().apply { listener = this@DownloadFragment }
    @Inject
    lateinit var remoteConfigRepository: UpdateViewModel
    private val homeViewModelInner: HomeViewModel by viewModels()
    private val playStateViewModel: PlayStateViewModel by activityViewModels()
    private val argsIn: DownloadFragmentArgs by navArgs()

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter outlives the view, so it is detached here to stop the adapter from still
        // referencing a recycler view that is being destroyed.
        binding!!.recyclerView.adapter = null
        // Removing the flag keeps a later view from receiving a stale scroll-to-top value when it
        // observes the same key again.
        findNavController().currentBackStackEntry?.savedStateHandle?.remove<Boolean>("key_scroll_to_top")
    }

    override fun onPause() {
        super.onPause()
        // Paired with onPageStart in onResume, so each visible period is reported as one page
        // view.
        MobclickAgent.onPageEnd("DownloadFragment")
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart("DownloadFragment")
    }

    /**
     * Rows without a record are ignored; otherwise the downloaded file is played only if it still
     * exists on disk, and a toast is shown if it does not.
     */
    override fun onItemClick(position: Int) {
        val itemDownloadList = items[position]
        val downloadRecord = itemDownloadList.record
        if (downloadRecord == null) {
            return
        }

        val photoFile: File = downloadRecord.findDownloadedFile()
        Timber.d("File path: " + photoFile.absolutePath)

        // "file" is logged on every tap on a row that has a record, while "downloads" below is
        // logged only when the file exists.
        Analytics.logEvent("file")

        if (photoFile.exists()) {
            Analytics.logEvent("downloads")

            // Play mode is set to 1 before playback starts; the same order is used in playFrom and
            // in the notification path.
            downloadViewModel.changePlayMode(1)
            val path = photoFile.absolutePath
            playMusicFile(path, 1, downloadRecord.url)
            findNavController().navigateIfDestinationExists(
                    NavGraphDirections.actionGlobalPlayerFragment()
            )
        } else {
            showToast(R.string.file_has_been_deleted)
        }
    }

    /**
     * Picks the action from the record's status: 0 or 5 pauses, 2 restarts, 4 refreshes the
     * expired info and downloads again, 1 opens the options sheet, and any other value does
     * nothing.
     */
    override fun onItemControlClick(position: Int) {
        val itemDownloadList = items[position]
        val downloadRecord = itemDownloadList.record
        if (downloadRecord == null) {
            return
        }
        downloadRecord.let {
            when (it.status) {
                0, 5 -> {
                    Analytics.logEvent("download_stop")
                    downloadViewModel.pauseDownload(it)
                }
                2 -> {
                    // Restarting needs an attached activity to get WorkManager, and a detached
                    // fragment throws instead of skipping the tap.
                    activity?.let { activity ->
                        Analytics.logEvent("download_continue")
                        downloadViewModel.restartDownload(WorkManager.getInstance(activity), it)
                    } ?: throw IllegalStateException("Activity cannot be null")
                }

                4 -> {
                    // requireContext throws IllegalStateException if the fragment is not attached.
                    downloadViewModel.updateExpireVideoInfoAndDownload(
                            WorkManager.getInstance(requireContext()), it
                    )
                }

                1 -> {
                    Analytics.logEvent("more")
                    // The sheet gets the record through its arguments and reports the user's
                    // choice back through the listener object built below.
                    val dialog =
                            DownloadedFileMoreOptionsSheet().apply {
                                arguments =
                                        bundleOf(
                                                "arg_download_record" to
                                                        downloadRecord
                                        )
                                listener =
                                        object : DownloadedFileMoreOptionsSheet.Listener {

                                            override fun onMoreAudio(url: String) {
                                                Analytics.logEvent("download_more")

                                                convertVideo(url)
                                            }

                                            override fun onAddToPlaylist(filePath: String
                                            ) {
                                                Analytics.logEvent(
                                                        "add_playlist"
                                                )
                                                // The same toSongEntity(0L) conversion is used when
                                                // the record is removed from the playlists after a
                                                // delete.
                                                val r = downloadRecord.toSongEntity(0L)
                                                this@DownloadFragment.findNavController().navigateIfDestinationExists(
                                                        DownloadFragmentDirections.actionDownloadFragmentToAddToPlaylistFragment(
                                                                r
                                                        )
                                                )
                                            }

                                            override fun onShare(url: String) {
                                                Analytics.logEvent("share")

                                                // The network check and the toast belong to the options sheet
                                                if (requireActivity().isNetworkAvailable()) {
                                                    shareDynamicLink(url)
                                                } else {
                                                    showToast(R.string.toast_alert_no_network)
                                                }
                                            }

                                            override fun onDelete(file: DownloadRecord) {
                                                val url = file.url
                                                Timber.d("onFileDeleted url:" + url)

                                                Analytics.logEvent("delete")
                                                // Deletion takes two steps: this dialog asks for
                                                // confirmation, and only its onConfirm callback
                                                // changes data.
                                                val deleteDownloadDialogFragment =
                                                        DeleteDownloadDialogFragment().apply {
                                                            arguments = bundleOf("arg_url" to url)
                                                            listener = object : DeleteDownloadDialogFragment.DeleteConfirmListener {
                                                                override fun onConfirm(deletedUrl: String) {
                                                                    // The predicate compares the tapped record's url for
                                                                    // every element, so the result is non-null when
                                                                    // items is non-empty and that url equals deletedUrl.
                                                                    val toBeDeleted =
                                                                            items.firstOrNull {
                                                                                downloadRecord.url == deletedUrl
                                                                            }
                                                                    // Both calls act on the record captured from the
                                                                    // tapped row, not on the element that was found.
                                                                    toBeDeleted?.let {
                                                                        downloadViewModel.deleteDownload(downloadRecord)
                                                                        playListViewModel.removeDownload(downloadRecord.toSongEntity(0L))
                                                                    }
                                                                }
                                                            }
                                                        }
                                                addFragment(
                                                        fragmentManager,
                                                        deleteDownloadDialogFragment,
                                                        "DeleteDownloadDialogFragment"
                                                )
                                            }
                                        }
                            }
                    addFragment(fragmentManager, dialog, "DownloadedFileMoreOptionDialogFragment")
                }
                else -> {}
            }
        }
    }

    /**
     * A conversion starts only when the network is available; its output goes to a cache file
     * derived from the url, and its job is kept so onStop can cancel it.
     */
    private fun convertVideo(url: String) {
        Timber.d("convertVideo url:" + url)
        if (requireActivity().isNetworkAvailable()) {
            val outputFile = getCacheFile(requireActivity(), url)
            downloadJob = homeViewModelInner.convertVideo(url, outputFile)
        } else {
            showToast(R.string.toast_alert_no_network)
        }
    }

    private fun shareDynamicLink(url: String) {
        // Null and empty values from remote config both fall back to the fixed share base below.
        var webSite = remoteConfigRepository.websiteUrl.value
        if (webSite.isNullOrEmpty()) {
            webSite = "https://www.audio-site.example/share/"
        }
        Timber.d("webSite remote url:" + webSite)
        // The long link built from the url and the site is handed to Firebase Dynamic Links to be
        // shortened asynchronously.
        val longLink = buildShareLink(url, webSite)
        val task = Firebase.dynamicLinks.shortLinkAsync(ShortLinkConfigurer(longLink))
        // Success and failure are both delivered on the main thread to DownloadLinkListener, with
        // index 0 for success and 1 for failure.
        task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, DownloadLinkListener(this, 0))
        task.addOnFailureListener(TaskExecutors.MAIN_THREAD, DownloadLinkListener(this, 1))
    }

    /**
     * Like onItemClick, rows without a record are ignored; a task is cancelled only after the user
     * confirms in the dialog.
     */
    override fun onItemCancelClick(position: Int) {
        Analytics.logEvent("task_delete")
        val itemDownloadList = items[position]
        val downloadRecord = itemDownloadList.record
        if (downloadRecord == null) {
            return
        }
        val item = downloadRecord.processId
        val deleteTaskDialogFragment =
                DeleteTaskDialogFragment().apply {
                    arguments = bundleOf("arg_process_id" to item)
                    listener = object : DeleteTaskDialogFragment.DeleteConfirmListener {
                        override fun onConfirm(processId: String) {
                            val toBeDeleted =
                                    items.firstOrNull { downloadRecord.processId == processId }
                            toBeDeleted?.let {
                                downloadViewModel.cancelDownload(downloadRecord)
                            }
                        }
                    }
                }
        // This dialog is shown through parentFragmentManager with no tag, unlike the sheets above,
        // which go through addFragment.
        deleteTaskDialogFragment.show(parentFragmentManager, null)
    }

    /**
     * Plays the finished downloads from the given one on, as a tap on that row does.
     */
    fun playFrom(position: Int) {
        // Position counts only records with status 1, not rows; for example, with records of
        // status 1, 0, 1, position 1 selects the third record, and a position out of range returns
        // without doing anything.
        val record = items.mapNotNull { it.record }.filter { it.status == 1 }.getOrNull(position) ?: return
        downloadViewModel.changePlayMode(1)
        playMusicFile(record.findDownloadedFile().absolutePath, 1, record.url)
        findNavController().navigateIfDestinationExists(NavGraphDirections.actionGlobalPlayerFragment())
    }

    private fun onClearClick(view: View) {
        downloadViewModel.clearDownloads()
    }

    private fun onBackClick(view: View) {
        findNavController().popBackStack()
    }

    /**
     * Cancelling here means a conversion started from the options sheet stops whenever the
     * fragment stops, not only when its view is destroyed.
     */
    override fun onStop() {
        super.onStop()
        downloadJob?.cancel()
        downloadJob = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.clearButton.setOnClickListener { onClearClick(it) }
        binding!!.backButton.setOnClickListener { onBackClick(it) }
        // The two DownloadClickListener instances differ only by index, 0 for the go-home text and
        // 1 for play-all.
        binding!!.textGotoHome.setOnClickListener(DownloadClickListener(this, 0))
        binding!!.btnPlayAll.setOnClickListener(DownloadClickListener(this, 1))

        binding!!.recyclerView.apply {
            adapter = this@DownloadFragment.adapter
            // Fixed size tells RecyclerView that changes to its contents do not change its own
            // size, so it can skip a layout pass when they do.
            setHasFixedSize(true)
        }

        // The refresh layout is disabled, so a swipe-down gesture does nothing.
        binding!!.swipeRefresh.isEnabled = false

        // A scroll-to-top request is passed through the back-stack entry's saved state, and
        // onDestroyView removes it.
        findNavController().currentBackStackEntry?.savedStateHandle?.let {
            val liveData = it.getLiveData<Boolean>("key_scroll_to_top")
            liveData.observe(viewLifecycleOwner, DownloadObserver(this, 0))
        }

        // The progress indicator is shown before any of the observers below are attached.
        binding!!.progress.isVisible = true

        // Observers are tied to viewLifecycleOwner, so they detach with the view and a new view
        // registers fresh ones.
        downloadViewModel.downloadRecords.observe(viewLifecycleOwner, DownloadObserver(this, 1))

        homeViewModelInner.parseResults.observe(viewLifecycleOwner, DownloadObserver(this, 2))

        playListViewModel.favoritePlaylist.observe(viewLifecycleOwner, DownloadObserver(this, 3))

        // Loaded after its observer is registered, so the first result reaches it.
        playListViewModel.getFavoritePlaylistEntity()

        playStateViewModel.playState.observe(viewLifecycleOwner, DownloadObserver(this, 4))

        Timber.d("navArgs.argFileUri: " + argsIn.argFileUri)

        // argsIn keeps the arguments it first read, so once they are cleared below a new view of
        // this fragment plays nothing.
        if (arguments?.isEmpty != false) return
        // Opened from a notification: play the given file after a short delay
        argsIn.argFileUri?.let { fileUri ->
            lifecycleScope.launch(Dispatchers.Main) {
                // Playback waits one second; the coroutine runs in lifecycleScope, so it is
                // cancelled if the fragment is destroyed before then.
                delay(1000)
                Analytics.logEvent("push_click")
                downloadViewModel.changePlayMode(1)
                // The notification path passes no source url, unlike taps on rows.
                playMusicFile(fileUri, 1)
                findNavController().navigateIfDestinationExists(
                        NavGraphDirections.actionGlobalPlayerFragment()
                )
                // Clearing the arguments only after the navigation means the file plays once, and
                // the early return above skips this block on later views.
                arguments?.clear()
            }
        }
    }

    companion object
}
