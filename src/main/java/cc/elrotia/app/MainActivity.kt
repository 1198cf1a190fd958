/*
 * Hosts the app's bottom-navigation shell: the nav graph, a mini player bar, download broadcast
 * receivers, and the routing of intents, dynamic links, shared text and copied URLs to navigation
 * destinations. Playback LiveData from MainViewModel is copied into playbackState and currentSong,
 * and every change ends in updatePlayerVisibility, which combines that state with the current
 * destination. Intent extras are removed once handled, so the same intent seen again in
 * onNewIntent, onResume or after recreation does not navigate twice. The two receivers registered
 * in onCreate are unregistered in onDestroy.
 */
package cc.elrotia.app

import analytics.Analytics
import android.Manifest
import android.app.DownloadManager
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import app.base.ActivityHandler
import app.base.TaskCallback
import app.base.HiltBaseActivity
import app.base.InitAlarmNotificationTask
import app.base.NavDestinationListener
import app.base.UiObserver
import schedule.ScheduleNotificationRepository
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.work.WorkManager
import cc.elrotia.app.dto.OfflineUpdateInfo
import cc.elrotia.app.ui.download.DownloadViewModel
import cc.elrotia.app.ui.download.PlayListViewModel
import cc.elrotia.app.ui.me.MeViewModel
import cc.elrotia.app.ui.splash.SplashActivity
import cc.elrotia.app.vo.DownloadRecord
import cc.elrotia.app.vo.Song
import cc.elrotia.audiodownloader.BuildConfig
import cc.elrotia.audiodownloader.R
import cc.elrotia.audiodownloader.databinding.ActivityMainBinding
import cc.elrotia.audiodownloader.databinding.LayoutCustomBadgeBinding
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.ktx.Firebase
import dagger.hilt.android.AndroidEntryPoint
import app.repository.PreferencesStore
import app.download2.DownloadProgressDialog
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.base.NavGraphDirections
import timber.log.Timber
import cl.jesualex.stooltip.Position
import cl.jesualex.stooltip.Tooltip
import cl.jesualex.stooltip.TooltipBuilder
import app.download.isValidUrl
import app.download.dpToPx
import app.download.navigateIfDestinationExists
import app.download.addFragment

@AndroidEntryPoint
class MainActivity : HiltBaseActivity() {
    /**
     * Inflated in onCreate before setContentView; because it is lateinit, touching it earlier
     * throws.
     */
    lateinit var binding: ActivityMainBinding
    /**
     * Inflated on its own and never passed to setContentView here; its text follows
     * newDownloadCount.
     */
    lateinit var badgeBinding: LayoutCustomBadgeBinding

    @Inject
    lateinit var pref: PreferencesStore
    /**
     * Lazy so the lookup runs only after setContentView, when the nav host container exists in the
     * layout.
     */
    val navController by lazy {
        findNavController(R.id.nav_host_container)
    }

    /**
     * Read in onResume: when true and the permission is now held, it is cleared and the music data
     * is refreshed once.
     */
    @JvmField
    var storagePermissionDenied = false
    /**
     * Keeps the last tooltip built by showNewSongsTooltip; a failed build leaves the previous
     * value in place.
     */
    @JvmField var arrowTooltip: Tooltip? = null
    var tooltipHelper: TooltipBuilder? = null

    @Inject
    lateinit var dm: DownloadManager

    @Inject
    lateinit var scheduleNotificationRepository: ScheduleNotificationRepository

    /**
     * Activity-scoped ViewModels obtained through viewModels(), so they survive configuration
     * changes.
     */
    val mainViewModel: MainViewModel by viewModels()
    private val downloadViewModel: DownloadViewModel by viewModels()
    val meViewModel: MeViewModel by viewModels()
    private val mainSharedViewModel: MainSharedViewModel by viewModels()
    private val playListViewModel: PlayListViewModel by viewModels()

    /**
     * Requested in onCreate only when MainViewModel reports that storage permission is missing.
     */
    private val storagePermissions = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
    )

    @JvmField var updateChecked = false
    @JvmField var updateInfo: OfflineUpdateInfo? = null
    @JvmField var currentSong: Song? = null
    @JvmField var playbackState: PlaybackStateCompat? = null
    /**
     * Passed into the update download started by appUpdate; while true, onWindowFocusChanged skips
     * the clipboard check.
     */
    @JvmField var forceUpdate = false
    @JvmField var currentTabIndex: Int = -1

    /**
     * Download 完成的广播接收器
     */
    private val systemDownloadReceiver: BroadcastReceiver by lazy {
        // Lazy so the same instance is registered in onCreate and unregistered in onDestroy.
        DownloadCompleteReceiver(this)
    }

    /**
     * Receives the local broadcasts registered in onCreate. It branches on extras, not on the
     * action, so one intent carrying both extras triggers both branches.
     */
    private val downloadResultReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            Timber.d("downloadResultReceiver onReceive")
            if (intent != null) {
                // 如果 Downloader 下载成功
                intent.getStringExtra("download_finished_uri")?.let {
                    Timber.d("refreshMusicPlaylist:$it")
                    // The finished file's URI goes to the music service as REFRESH_ADD, so the new
                    // file can join the playlist without a full refresh.
                    mainViewModel.musicServiceConnection.sendCommand(
                        "REFRESH_ADD", bundleOf("REFRESH_ADD_URI" to it)
                    )
                }

                // 下载记录已过期
                intent.getBundleExtra("download_expired_bundle")
                    ?.getParcelable<DownloadRecord>("download_expired_record")
                    ?.let {
                        downloadViewModel.handleExpiredRecord(WorkManager.getInstance(this@MainActivity), it)
                    }
            }
        }
    }

    /**
     * 首次安装时先打开教程, 否则执行 action
     */
    /** The tutorial on a first install, else action (the name the splash follow-ups use). */
    fun showTutorialOnFirstInstall(action: () -> Unit) = showTutorialOrRun(action)

    /**
     * The tutorial is considered only while HAS_SHOWN_TUTORIAL is false, and it replaces the
     * action. For example, an app installed and never updated has equal install and update times,
     * so the tutorial opens and action is skipped. An updated app with the flag still false has
     * differing times, so action runs and the flag stays false, which means the check repeats on
     * later calls.
     */
    fun showTutorialOrRun(action: () -> Unit) {
        val preferences = pref.preferences
        if (!preferences.getBoolean("HAS_SHOWN_TUTORIAL", false)) {
            val firstInstall = try {
                packageManager.getPackageInfo(packageName, 0).firstInstallTime ==
                        packageManager.getPackageInfo(packageName, 0).lastUpdateTime
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
                // If the package info cannot be read, the install is treated as a first install.
                true
            }
            if (firstInstall) {
                // The flag is written before navigating, so later calls go straight to action.
                pref.preferences.edit { putBoolean("HAS_SHOWN_TUTORIAL", true) }
                navController.navigateIfDestinationExists(ActionOnlyNavDirections(R.id.action_global_open_tutorial))
                return
            }
        }
        action()
    }

    /**
     * 通过 DownloadManager 下载新版本并显示更新进度
     */
    fun downloadAppUpdate(info: OfflineUpdateInfo, force: Boolean) {
        val request = DownloadManager.Request(Uri.parse(info.url))
        request.setAllowedOverRoaming(true)
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        // The file name is the last path segment of the URL, trimmed; for example, a URL ending in
        // /files/app.apk saves app.apk into the public Downloads directory.
        val fileName = info.url.split("/").last().trim()
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
        val downloadId = dm.enqueue(request)
        // The enqueue id is persisted under DOWNLOAD_UPDATE_REFERENCE_ID and also handed to the
        // progress dialog together with the force flag.
        mainViewModel.pref.preferences.edit { putLong("DOWNLOAD_UPDATE_REFERENCE_ID", downloadId) }
        val dialog = DownloadProgressDialog().apply {
            arguments = Bundle().apply {
                putLong("download_id", downloadId)
                putBoolean("force_update", force)
            }
        }
        addFragment(supportFragmentManager, dialog, "AppUpdatingDialogFragment")
    }

    /**
     * 刷新数据
     */
    fun refreshData(fetchSystemMedia: Boolean) {
        // Without storage permission nothing is refreshed here; onResume repeats the refresh once
        // the permission shows up.
        if (mainViewModel.hasStoragePermission()) {
            mainViewModel.refreshFlow(fetchSystemMedia)
        }
    }

    private fun handleDynamicLink() {
        // Listeners are bound to this activity, so the Play Services task drops them when the
        // activity stops.
        Firebase.dynamicLinks
            .getDynamicLink(intent)
            .addOnSuccessListener(this) { pendingDynamicLinkData ->
                // Get deep link from result (may be null if no link is found)
                var deepLink: Uri? = null
                if (pendingDynamicLinkData != null) {
                    deepLink = pendingDynamicLinkData.link
                }

                if (deepLink != null) {
                    // Takes the value of a link= parameter up to the next &; for "?link=X&s=1" the
                    // candidate is X.
                    val maybeVideo = deepLink.toString()
                        .substringAfter("link=", "")
                        .substringBefore("&")

                    try {
                        // Only a candidate that passes isValidUrl replaces the deep link.
                        // Otherwise, or when the check throws, the full deep link is opened.
                        if (isValidUrl(maybeVideo)) {
                            deepLink = Uri.parse(maybeVideo)
                        }
                    } catch (e: Throwable) {
                        Timber.e(e)
                    }

                    openArgUrl(deepLink.toString(), keyboard = true)
                }
            }
            .addOnFailureListener(this) {
                Timber.e(it)
            }
    }

    /**
     * Each handled extra is removed from the intent, so calling this again with the same intent
     * does not navigate a second time.
     */
    private fun handleIntentArgs(intent: Intent?) {
        val filePath = intent?.getStringExtra("ARG_FILE_PATH")
        Timber.d("filePath:$filePath")
        if (filePath != null) {
            // The path is URI-encoded before it goes into the query; for example, "/a b.mp3"
            // becomes "%2Fa%20b.mp3", so slashes and spaces survive as one argFileUri value.
            val uri = "app://player.example/download?argFileUri=${Uri.encode(filePath)}".toUri()
            val request = NavDeepLinkRequest.Builder.fromUri(uri).build()
            navController.navigate(request)
            intent?.removeExtra("ARG_FILE_PATH")
        }

        intent?.getStringExtra("MOD_ARG_FILE_PATH")?.let {
            val uri = "app://player.example/library?modArgFilePath=${it}".toUri()
            val request = NavDeepLinkRequest.Builder.fromUri(uri).build()
            navController.navigate(request)
            intent.removeExtra("MOD_ARG_FILE_PATH")
        }

        if (intent?.getBooleanExtra("MOD_TO_LIBRARY_PAGE", false) == true) {
            // 改完文件名后，直接轉回Library頁面
            val uri = "app://player.example/library".toUri()
            val request = NavDeepLinkRequest.Builder.fromUri(uri).build()
            navController.navigate(request)
        }
        intent?.removeExtra("MOD_TO_LIBRARY_PAGE")

        // Only the morning notification opens the download page; the evening and afternoon flags
        // below only log the click.
        if ((intent?.getBooleanExtra("key_from_notification_morning", false) == true)) {
            Analytics.logEvent("push_click")
            val uri = "app://player.example/download".toUri()
            val request = NavDeepLinkRequest.Builder.fromUri(uri).build()
            navController.navigate(request)
        }
        intent?.removeExtra("key_from_notification_morning")

        if (intent?.getBooleanExtra("key_from_notification_evening", false) == true) {
            Analytics.logEvent("push_click")
        }
        if ((intent?.getBooleanExtra("key_from_notification_afternoon", false) == true)) {
            Analytics.logEvent("push_click")
        }
    }

    /**
     * Opens the global URL destination; keyboard is true for dynamic links, shared text and
     * video_link, and false for clipboard URLs.
     */
    fun openArgUrl(argUrl: String, keyboard: Boolean) {
        navController.navigateIfDestinationExists(
            NavGraphDirections.ActionGlobalOpenUrl(
                argUrl, keyboard
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (getSystemService(NOTIFICATION_SERVICE) as? NotificationManager)?.cancelAll()

        // The splash screen is launched on every onCreate, including recreation; its result runs
        // the tutorial and what's-new steps.
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityHandler(this, 0) as ActivityResultCallback<ActivityResult>)
            .launch(Intent(this, SplashActivity::class.java))

        // For Download-Manager Download Complete Result
        registerReceiver(
            systemDownloadReceiver, IntentFilter(
                DownloadManager.ACTION_DOWNLOAD_COMPLETE
            )
        )

        // For in-app download results
        val downloadResultFilter = IntentFilter("download_finished").apply {
            addAction("download_video_info_expired")
        }
        // Both actions go to the same receiver through the in-process LocalBroadcastManager, not
        // the system broadcast bus.
        LocalBroadcastManager.getInstance(this).registerReceiver(downloadResultReceiver, downloadResultFilter)

        // The binding must exist before setContentView and before any observer below writes to its
        // views.
        binding = ActivityMainBinding.inflate(layoutInflater)
        badgeBinding = LayoutCustomBadgeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // AppBar Configuration
        val appBarConfiguration = AppBarConfiguration(
            setOf(
                R.id.nav_home,
                R.id.nav_download,
                R.id.nav_discover,
                R.id.nav_me
            )
        )

        navController.addOnDestinationChangedListener(NavDestinationListener(this))

        // Fix Navigation Item Icon Color
        val navigationBarView: BottomNavigationView = binding.bottomNavigation
        with(navigationBarView) {
            // A null tint list keeps the menu icons' own colours instead of the selector tint.
            itemIconTintList = null

            // Removing the insets listener stops the bottom bar from padding itself for the system
            // navigation bar.
            setOnApplyWindowInsetsListener(null)
        }
        navigationBarView.setupWithNavController(navController)

        // Player
        binding.layoutPlayer.setOnClickListener {
            navController.navigateIfDestinationExists(ActionOnlyNavDirections(R.id.action_global_player))
        }
        binding.imagePlayPause.setOnClickListener { mainViewModel.playPause() }

        // The permission request is launched only when storage permission is missing; when it is
        // already held, no launcher is registered.
        if (!mainViewModel.hasStoragePermission()) {
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(),
                TaskCallback(this, null) as ActivityResultCallback<Map<String, Boolean>>).launch(storagePermissions)
        }

        mainViewModel.refreshVersionInfo()

        downloadViewModel.newDownloadCount.observe(this, Observer {
            badgeBinding.notificationsBadge.text = it.toString()
        })

        // Only the offline flavor caches update info from MeViewModel.
        if (BuildConfig.FLAVOR == "offline") {
            meViewModel.offlineUpdateInfo.observe(this, Observer {
                updateInfo = it
            })
        }

        mainViewModel.musicState.observe(this, Observer {
            updatePlayerVisibility()
        })

        mainViewModel.mediaItems.observe(this, Observer {
            updatePlayerVisibility()
        })

        mainViewModel.playbackState.observe(this, Observer {
            // 更新UI
            playbackState = it
            // Buffering counts as playing, so the pause icon stays up while media loads; the
            // result is also stored on the view model as isPlayingMusic.
            val playing = it != null && (it.state == PlaybackStateCompat.STATE_PLAYING || it.state == PlaybackStateCompat.STATE_BUFFERING)
            mainViewModel.isPlayingMusic = playing
            if (playing) {
                binding.imagePlayPause.setImageResource(R.drawable.round_pause)
            } else {
                binding.imagePlayPause.setImageResource(R.drawable.round_play)
            }
            updatePlayerVisibility()
        })

        // A null now-playing item clears both the title and the artist text.
        mainViewModel.nowPlaying.observe(this, Observer {
            currentSong = it
            binding.textTitle.text = it?.title
            binding.textArtist.text = it?.subtitle

            updatePlayerVisibility()
        })

        mainSharedViewModel.shareEvent.observe(this, Observer {
        })

        // forceUpdate is read when each update event arrives, not when the observer is registered.
        mainViewModel.appUpdate.observe(this, Observer {
            // 设置页, 点击更新
            downloadAppUpdate(it, forceUpdate)
        })

        // This observes the saved state of the back stack entry that is current during onCreate.
        // A true flag shows the new-songs tooltip that was held back while another screen was open.
        navController.currentBackStackEntry?.savedStateHandle?.getLiveData<Boolean>(KEY_CHECK_NEW_SONGS)?.observe(this, UiObserver(this, 8))
        mainViewModel.newLibrarySongsEvent.observe(this, UiObserver(this, 7))

        // 喚醒
        playListViewModel.loadPlaylists()
        // Preferences are read and written on the IO dispatcher; a selected CUBA theme is left as
        // it is, and any other theme is stored again with true.
        lifecycleScope.launch(Dispatchers.IO) {
            val originalTheme = pref.getSelectedTheme()
            if (originalTheme != Flavors.Theme.CUBA) {
                pref.setSelectedTheme(originalTheme, true)
            }
        }

        // Runs after all observers are attached, so results from the refresh, the intent and the
        // dynamic link reach the UI.
        refreshData(true)
        handleIntentArgs(intent)
        handleDynamicLink()
        // Launched in lifecycleScope, so the task is cancelled if the activity is destroyed first.
        lifecycleScope.launch { InitAlarmNotificationTask(this@MainActivity).execute() }
    }

    /**
     * Mirrors the two registrations in onCreate; each activity instance unregisters exactly what
     * it registered.
     */
    override fun onDestroy() {
        unregisterReceiver(systemDownloadReceiver)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(downloadResultReceiver)
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        Timber.d("onNewIntent, $intent, ${intent?.extras}")

        // The new intent replaces getIntent() before handling. onResume, which follows, then reads
        // the same intent and finds the handled extras already removed, so each URL opens once.
        setIntent(intent)

        handleIntentArgs(intent)
        handleDynamicLink()

        intent?.extras?.getString(Intent.EXTRA_TEXT)?.let {
            openArgUrl(it, true)
            intent?.removeExtra(Intent.EXTRA_TEXT)
        }

        intent?.getStringExtra("video_link")?.let {
            openArgUrl(it, true)
            intent?.removeExtra("video_link")
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only requestCode 100 is checked; an empty result array is ignored, and a toast appears
        // only when the first permission was refused.
        if (requestCode == 100) {
            if (grantResults.isNotEmpty() && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, R.string.toast_no_storage_permissions, Toast.LENGTH_LONG)
                    .show()
            }
        }
    }

    override fun onResume() {
        super.onResume()

        Timber.d("onResume, ${intent}, ${intent.extras}")

        Timber.d("denyStoragePermission:$storagePermissionDenied")
        // Covers the case where the user grants storage access in system settings and comes back;
        // the data source is rebuilt and media is reloaded without a system scan.
        if (storagePermissionDenied && mainViewModel.hasStoragePermission()) {
            storagePermissionDenied = false
            Timber.d("refreshMusicData")
            mainViewModel.musicServiceConnection.sendCommand("COMMAND_REFRESH_DATA_SOURCE", null)
            refreshData(fetchSystemMedia = false)
        }

        // Handles EXTRA_TEXT and video_link that arrive with the launching intent, since onCreate
        // does not read them.
        intent?.extras?.getString(Intent.EXTRA_TEXT)?.let {
            openArgUrl(it, true)
            getIntent()?.removeExtra(Intent.EXTRA_TEXT)
        }

        intent?.getStringExtra("video_link")?.let {
            openArgUrl(it, true)
            getIntent().removeExtra("video_link")
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)

        Timber.d("onWindowFocusChanged forceUpdate: $forceUpdate")
        // The clipboard is read only while the window has focus, because recent Android versions
        // allow clipboard reads only from the focused app.
        if (hasFocus && !forceUpdate) {
            val clipBoardManager = ContextCompat.getSystemService(this, ClipboardManager::class.java)
            val text = clipBoardManager?.takeIf { it.hasPrimaryClip() }?.primaryClip?.takeIf { it.itemCount > 0 }?.let {
                try {
                    // coerceToText can fail for some clip contents; a failure becomes null, and
                    // the method then returns early.
                    it.getItemAt(0).coerceToText(this)?.toString()
                } catch (e: Exception) {
                    null
                }
            }
            Timber.d("clipboard text: $text")

            // Holds the last clipboard URL that was opened, so the same copied URL is not reopened
            // on every focus change.
            val pastText = pref.preferences.getString("CLIPBOARD_STRING", "") ?: ""

            if (text.isNullOrBlank() || !isValidUrl(text) || pastText == text || !isValidUrl(text)) {
                return
            }

            val filterItems = listOf("share-links.example", "promo-links.example")

            // URLs containing either filtered host are neither opened nor saved, so they are
            // checked again on every focus. For example, copying a valid URL X opens it and stores
            // X; refocusing with X still copied does nothing, and copying Y opens Y.
            if (!filterItems.any { text.contains(it) }) {
                pref.preferences.edit { putString("CLIPBOARD_STRING", text) }
                openArgUrl(text, false)
            }

        }
    }

    /**
     * The player bar can show only on the listed destinations. There, playing or buffering always
     * shows it; otherwise it is hidden when the player is not ready or the state is NONE or
     * STOPPED. In every other case it shows, for example when paused or when the state is null
     * with a ready player.
     */
    fun updatePlayerVisibility() {
        val currentDest = navController.currentDestination
        val currentDestId = currentDest?.id

        val playerShow =
            when (currentDestId) {
                R.id.home_home5, R.id.home_webview, R.id.home_download, R.id.download_my_files, R.id.home_more_genre,
                R.id.home_music_playlist, R.id.download_record, R.id.download_library, R.id.playlist_detail, R.id.me_me -> {
                    val playing = playbackState != null && (playbackState?.state == PlaybackStateCompat.STATE_PLAYING ||
                            playbackState?.state == PlaybackStateCompat.STATE_BUFFERING)

                    val enablePlayer = when {
                        playing -> true
                        !mainViewModel.isPlayerReady -> false
                        playbackState?.state == PlaybackStateCompat.STATE_NONE -> false
                        playbackState?.state == PlaybackStateCompat.STATE_STOPPED -> false
                        else -> true
                    }

                    if (enablePlayer) {
                        // Logged on every call that shows the bar, and each playback or item
                        // observer calls this, so the event can repeat for the same screen.
                        Analytics.logEvent("music_scene_show", mapOf("music_show" to "music_background"))
                    }
                    enablePlayer
                }
                else -> false
            }

        binding.layoutPlayer.visibility = if (playerShow) View.VISIBLE else View.GONE
    }

    /**
     * The suppression lets this code use tooltip library members that Kotlin would otherwise hide,
     * such as getActivity, tooltipView and overlay.
     */
    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    fun showNewSongsTooltip(newSongsCount: Int) {
        val anchor = binding.bottomNavigation.findViewById<View>(R.id.nav_download)
        val text =
            String.format(getString(R.string.new_songs_for_you, newSongsCount))
        try {
            // The tooltip is built by hand, anchored to the download tab, so that the text,
            // colours and arrow can be set before it is added.
            val activity = Tooltip.getActivity(anchor.context)!!
            val builder = TooltipBuilder(Tooltip(activity, anchor, true, null))
            (builder.tooltip as Tooltip).apply {
                getTextView().text = text
                getTextView().setTextColor(
                    ContextCompat.getColor(
                        this@MainActivity, R.color.white
                    )
                )
            }
            // Padding is 12 dp left and right and 20 dp top and bottom, converted to pixels.
            builder.padding(dpToPx(12), dpToPx(20), dpToPx(12), dpToPx(20))
            (builder.tooltip as Tooltip).apply {
                tooltipView.setColor(
                    ContextCompat.getColor(
                        this@MainActivity, R.color.arrow_toast_bg
                    )
                )
                clickToHide = true
                tooltipView.corner = dpToPx(22)
                tooltipView.arrowHeight = dpToPx(10)
                tooltipView.arrowWidth = dpToPx(10)
                tooltipView.position = Position.TOP
                // The -2 values are WRAP_CONTENT for both width and height.
                overlay.addView(tooltipView, -2, -2)
                // 5 秒后自动关闭
                refView.post { show(5000L) }
            }
            arrowTooltip = builder.tooltip as Tooltip
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * KEY_CHECK_NEW_SONGS is the savedStateHandle key whose Boolean LiveData onCreate observes.
     */
    companion object {
        private const val KEY_CHECK_NEW_SONGS = "key_check_new_songs"
    }
}
