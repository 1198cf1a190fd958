/*
 * Plays songs from one of three sources (downloaded, device or playlist) through ExoPlayer and
 * exposes them through a MediaSession and a media browser root. onCreate starts fetching every
 * source and builds the session, connector, notification manager and player listener.
 * onLoadChildren answers the browser once the current source is ready, and on the first successful
 * load it prepares the first song paused. Clients then drive playback with custom session commands
 * handled in MusicPlaybackPreparer.onCommand, which refetch sources, switch currentMusicSource by
 * mode, patch the player's queue or call preparePlayer again. The service is promoted to the
 * foreground when an ongoing notification is posted and stops itself when that notification is
 * cancelled.
 */
package cc.elrotia.app.exoplayer

import android.Manifest
import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.ResultReceiver
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.content.ContextCompat
import androidx.media.MediaBrowserServiceCompat
import app.playback.BaseMusicService
import app.playback.DeviceMusicSource
import app.playback.DownloadMusicSource
import app.playback.MusicNotificationManager
import app.playback.PlaylistMusicSource
import cc.elrotia.app.ui.download.PlaybackQueue
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.google.android.exoplayer2.ext.mediasession.TimelineQueueNavigator
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The lateinit player, data source factory and music sources are read in onCreate but not assigned
 * here, so they must hold values before onCreate runs or the first read throws
 * UninitializedPropertyAccessException.
 */
class MusicServices : BaseMusicService() {
    companion object {
        // Store the media position in cache
        var cachedPosition = 0L

        /**
         * ROOT_ID is the only parent ID that onLoadChildren answers.
         */
        private const val ROOT_ID = "root_id"
        private const val MUSIC_SERVICES_TAG = "MUSIC_SERVICE_TAG"

        /**
         * These values arrive under COMMAND_SWITCH_PLAY_MODE_VALUE. Any other number is still
         * stored in nowPlayingMode but leaves currentMusicSource unchanged.
         */
        private const val MODE_DOWNLOADED = 1
        private const val MODE_LOCAL = 2
        private const val MODE_PLAYLIST = 3

        /**
         * Command strings are matched exactly in onCommand, and the key constants below name the
         * entries they read from the extras Bundle.
         */
        private const val COMMAND_REFRESH_DATA_SOURCE = "COMMAND_REFRESH_DATA_SOURCE"
        private const val COMMAND_REFRESH_ADD = "REFRESH_ADD"
        private const val COMMAND_REFRESH_REMOVE = "REFRESH_REMOVE"
        private const val COMMAND_REFRESH_PLAYLIST_ADD = "PLAYLIST_ADD"
        private const val COMMAND_PLAYLIST_REMOVE = "PLAYLIST_REMOVE"
        private const val COMMAND_METADATA_CHANGED = "METADATA_CHANGED"
        private const val COMMAND_SWITCH_PLAY_MODE_KEY = "SWITCH_PLAY_MODE_KEY"
        private const val COMMAND_SWITCH_PLAY_MODE_VALUE = "SWITCH_PLAY_MODE_VALUE"
        /**
         * This key is read by both the mode switch and the playlist-add command, so both must use
         * the same playlist ID.
         */
        private const val COMMAND_SWITCH_PLAYLIST_ID = "SWITCH_PLAY_LIST_ID"
        private const val METADATA_CHANGED_URI = "METADATA_CHANGED_URI"
        private const val REFRESH_ADD_URI = "REFRESH_ADD_URI"
        private const val REFRESH_REMOVE_URI = "REFRESH_REMOVE_URI"
    }

    /**
     * The listener is held in a field so onDestroy can remove the same instance it added.
     */
    private lateinit var musicPlayerEventListener: PlayerEventListener
    lateinit var dataSourceFactory: DefaultDataSourceFactory
    lateinit var exoplayer: ExoPlayer
    lateinit var downloadMusicSource: DownloadMusicSource
    lateinit var deviceMusicSource: DeviceMusicSource
    lateinit var playListMusicSource: PlaylistMusicSource
    /**
     * Set to downloadMusicSource in onCreate and reassigned only by the play-mode switch command.
     * preparePlayer always builds the player's media source from it.
     */
    private lateinit var currentMusicSource: PlaybackQueue

    /**
     * Prevents startForeground from being called again on every ongoing notification post. It is
     * reset only when the notification is cancelled.
     */
    private var isForeground = false
    /**
     * Null until a media ID is prepared or a metadata command arrives. preparePlayer treats null
     * as "start at index 0".
     */
    private var currentMetadata: MediaMetadataCompat? = null
    /**
     * Makes the paused initial prepare in onLoadChildren happen only once per service instance.
     */
    private var initialPlayDone = false
    private var nowPlayingMode = MODE_DOWNLOADED
    /**
     * Compared with the playlist ID in a playlist-add command, so only changes to the playing
     * playlist re-prepare the player.
     */
    private var currentPlaylistId = 0L

    private lateinit var mediaSession: MediaSessionCompat
    private lateinit var mediaSessionConnector: MediaSessionConnector
    private lateinit var musicNotificationManager: MusicNotificationManager

    /**
     * With a SupervisorJob, a failed fetch does not cancel its sibling coroutines. The scope runs
     * on the main thread and is cancelled in onDestroy.
     */
    private val supervisorJob = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.Main + supervisorJob)

    /**
     * This is the list SessionCallback indexes by window index. preparePlayer and the REFRESH_ADD
     * command replace it.
     */
    private var currentPlaylistItems: List<MediaMetadataCompat> = emptyList()

    override fun onGetRoot(
        clientPackageName: String,
        clientUid: Int,
        rootHints: Bundle?
    ): MediaBrowserServiceCompat.BrowserRoot? {
        Timber.d("TAG_MUSIC_PLAYER, onGetRoot, clientPackageName: $clientPackageName, clientUid: $clientUid, rootHints: $rootHints")
        // Only this app's own package may browse the media library
        if (clientPackageName == this.packageName) {
            return MediaBrowserServiceCompat.BrowserRoot(ROOT_ID, null)
        }
        // Returning null refuses the browser connection for any other package.
        return null
    }

    override fun onLoadChildren(
        parentId: String,
        result: MediaBrowserServiceCompat.Result<List<MediaBrowserCompat.MediaItem>>
    ) {
        Timber.i("TAG_MUSIC_PLAYER, onLoadChildren, parentId: $parentId, result: $result")
        // Other parent IDs get no reply at all, neither sendResult nor detach.
        if (parentId == ROOT_ID) {
            // Without storage permission, the browser gets an empty list right away and the source
            // is never queried.
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                Timber.i("Has no storage permission.")
                result.sendResult(mutableListOf())
                return
            }

            // whenReady returns false when it cannot run the block yet. In that case the result is
            // detached so the block can send it later; detaching is required before this method
            // returns.
            val resultSent = currentMusicSource.whenReady {
                // it reports whether the source loaded. true sends the items, false reports an
                // error to the session.
                if (it) {
                    try {
                        result.sendResult(currentMusicSource.asMediaItems())
                        if (!initialPlayDone) {
                            if (currentMusicSource.songs.isNotEmpty()) {
                                // currentMetadata is still null here, so preparePlayer starts at
                                // index 0 with playNow false, which loads the first song paused.
                                preparePlayer(
                                    currentMusicSource.songs,
                                    currentMusicSource.songs[0],
                                    false
                                )
                                initialPlayDone = true
                            }
                        }
                    } catch (e: Exception) {
                        // If sending or preparing throws, clients are told the root changed and
                        // will reload it, which calls this method again.
                        notifyChildrenChanged(ROOT_ID)
                    }
                } else {
                    // Controllers receive this event name with no extras. The null result tells
                    // the browser the load failed.
                    mediaSession.sendSessionEvent("UNKNOWN_ERROR", null)
                    // Send an empty result
                    result.sendResult(null)
                }
            }
            if (!resultSent) {
                try {
                    result.detach()
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
        }
    }

    /**
     * Loads the current source into the player and seeks to the chosen song and position. Callers
     * pass either currentMusicSource.songs or the playlist list while the playlist source is
     * current, so an index into songs matches the media source's order.
     */
    fun preparePlayer(
        songs: List<MediaMetadataCompat>,
        mediaMetadataCompat: MediaMetadataCompat?,
        playNow: Boolean,
        position: Long = 0L,
    ) {
        Timber.d("TAG_MUSIC_PLAYER, preparePlayer, songs size: ${songs.size}, itemToPlay: $mediaMetadataCompat, playNow:$playNow")
        // If currentMetadata is null, the item argument is ignored and playback starts at 0.
        // Otherwise the item's position in songs is found by equals, e.g. the third song gives 2.
        val startWithSongIndex = if (currentMetadata == null) 0 else
            songs.indexOf(mediaMetadataCompat)
        // Updated before the try block, so queue descriptions use the new list even if preparing
        // fails.
        currentPlaylistItems = songs

        try {
            // Uses reflection to switch off the player's wrong-thread check. If the method lookup
            // throws, the catch below skips the whole prepare.
            exoplayer.javaClass.getDeclaredMethod("setThrowsWhenUsingWrongThread", Boolean::class.java)
                .apply { isAccessible = true }.invoke(exoplayer, false)
            // The order matters: set the source, prepare, seek to the window and position, then
            // set playWhenReady so a paused prepare stays paused.
            exoplayer.setMediaSource(currentMusicSource.asMediaSource(dataSourceFactory))
            exoplayer.prepare()
            exoplayer.seekTo(startWithSongIndex, position)
            exoplayer.playWhenReady = playNow
        } catch (e: Exception) {
            // Failures are only logged, and the player keeps its previous state.
            Timber.e(e)
        }
    }

    override fun onCreate() {
        // super.onCreate runs before any of the lateinit fields are read.
        super.onCreate()

        val hasStoragePermission =
            ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if (hasStoragePermission == PackageManager.PERMISSION_GRANTED) {
            // The three fetches run one after another in a single main-thread coroutine. They are
            // skipped entirely without permission.
            scope.launch {
                downloadMusicSource.fetchMediaData()
                deviceMusicSource.fetchMediaData()
                playListMusicSource.fetchMediaData()
            }
        }

        // Set default music source
        currentMusicSource = downloadMusicSource

        val pm = packageManager
        // The session activity opens the app's launch activity. If there is no launch intent, the
        // session gets none.
        val intent = pm?.getLaunchIntentForPackage(packageName)
        val sessionActivityPendingIntent = if (pm != null && intent != null) {
            PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE)
        } else {
            null
        }

        mediaSession = MediaSessionCompat(this, MUSIC_SERVICES_TAG).apply {
            setSessionActivity(sessionActivityPendingIntent)
            isActive = true
        }

        // Publishing the token lets MediaBrowserCompat clients connect to this session.
        sessionToken = mediaSession.sessionToken

        musicNotificationManager = MusicNotificationManager(
            this,
            mediaSession.sessionToken,
            NotificationListener(),
        ) {
            // Copies the player position into the shared cachedPosition whenever
            // MusicNotificationManager invokes this lambda.
            cachedPosition = exoplayer.currentPosition
        }

        // The callback records the chosen item, then prepares the current source with playNow
        // true, so a media-ID request always starts playing.
        val musicPlaybackPreparer = MusicPlaybackPreparer { metadata ->
            currentMetadata = metadata
            preparePlayer(
                currentMusicSource.songs,
                metadata,
                true
            )
        }

        // The connector sends prepare and command calls to MusicPlaybackPreparer and builds the
        // session queue from SessionCallback.
        mediaSessionConnector = MediaSessionConnector(mediaSession).apply {
            setPlaybackPreparer(musicPlaybackPreparer)
            setQueueNavigator(SessionCallback())
            setPlayer(exoplayer)
        }

        musicPlayerEventListener = PlayerEventListener()
        exoplayer.addListener(musicPlayerEventListener)

        Timber.d("TAG_MUSIC_PLAYER, showNotification, player: $exoplayer")
        // Attaching the player lets the notification manager post and update the playback
        // notification, which drives the foreground logic in NotificationListener.
        musicNotificationManager.notificationManager.setPlayer(exoplayer)
    }

    override fun onDestroy() {
        super.onDestroy()
        Timber.d("TAG_MUSIC_PLAYER, onDestroy")

        // The session is deactivated and released before the player, and the service coroutines
        // are cancelled.
        mediaSession.isActive = false
        mediaSession.release()
        scope.cancel()

        // The listener is removed before release so no callbacks reach this service during
        // teardown.
        exoplayer.removeListener(musicPlayerEventListener)
        exoplayer.release()
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        Timber.d("TAG_MUSIC_PLAYER, onTaskRemoved: $rootIntent")

        // Swiping the app's task away stops playback but does not stop the service itself here.
        exoplayer.stop()
    }

    private inner class PlayerEventListener : Player.Listener {
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            Timber.d("TAG_MUSIC_PLAYER, onPlayerStateChanged, playWhenReady: $playWhenReady, playbackState: $playbackState")
            // Only READY with playWhenReady false does anything: stopForeground(false) leaves the
            // foreground but keeps the notification shown. BUFFERING and other states are ignored.
            when (playbackState) {
                Player.STATE_BUFFERING,
                Player.STATE_READY,
                -> {
                    if (playbackState == Player.STATE_READY && !playWhenReady) {
                        // Device state: paused
                        stopForeground(false)
                    }
                }
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            Timber.d("TAG_MUSIC_PLAYER, onPlayerError, error: $error")

            // The error is wrapped in a new Exception so Crashlytics records it as a non-fatal
            // report.
            val exception = Exception("onPlayerError, error: $error")
            FirebaseCrashlytics.getInstance().recordException(exception)
            // true also removes the notification.
            stopForeground(true)
        }
    }

    private inner class SessionCallback : TimelineQueueNavigator(mediaSession) {
        /**
         * The navigator asks for one description per window index to build the session queue.
         */
        override fun getMediaDescription(player: Player, windowIndex: Int): MediaDescriptionCompat {
            Timber.d("TAG_MUSIC_PLAYER, getMediaDescription, player: $player, windowIndex: $windowIndex, currentPlaylistItems :${currentPlaylistItems.size}")
            // An index past the end of the list falls back to the last item
            val count = currentPlaylistItems.size
            if (count == 0) return MediaDescriptionCompat.Builder().build()
            // If windowIndex is count or larger, the last item is used. For example, with 3 items,
            // index 5 gives 2 and index 1 gives 1.
            val index = if (count in 1..windowIndex) count - 1 else windowIndex
            return currentPlaylistItems[index].description
        }
    }

    private inner class NotificationListener
        : PlayerNotificationManager.NotificationListener {

        override fun onNotificationPosted(
            notificationId: Int,
            notification: Notification,
            ongoing: Boolean,
        ) {
            Timber.d("TAG_MUSIC_PLAYER, onNotificationPosted, notificationId: $notificationId, notification, $notification, ongoing: $ongoing")

            // Only the first ongoing post while not in the foreground promotes the service.
            if (ongoing && !isForeground) {
                // When playing, start this service in the foreground
                try {
                    val applicationContext = applicationContext
                    val intent = Intent(applicationContext, MusicServices::class.java)
                    // On API 26 and later, the service is started with startForegroundService, and
                    // the startForeground call that follows satisfies the requirement that started
                    // service brings.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        applicationContext.startForegroundService(intent)
                    } else {
                        applicationContext.startService(intent)
                    }
                    startForeground(notificationId, notification)
                    isForeground = true
                } catch (e: Exception) {
                    // If any step throws, isForeground stays false, so the next ongoing post tries
                    // again.
                    Timber.w(e)
                }
            }
        }

        override fun onNotificationCancelled(notificationId: Int, dismissedByUser: Boolean) {
            Timber.d("TAG_MUSIC_PLAYER, onNotificationCancelled, notificationId: $notificationId, dismissedByUser, $dismissedByUser")
            // Leaves the foreground, removes the notification, resets the flag and ends the
            // service.
            stopForeground(true)
            isForeground = false
            stopSelf()
        }
    }

    /**
     * callback receives the matched item, or null, and does the actual preparing.
     */
    private inner class MusicPlaybackPreparer(
        private val callback: (MediaMetadataCompat?) -> Unit,
    ) : MediaSessionConnector.PlaybackPreparer {

        /**
         * This scope belongs to the preparer and is separate from the service scope cancelled in
         * onDestroy. Command work launched here runs on the main thread.
         */
        private val supervisorJob = SupervisorJob()
        private val scope = CoroutineScope(Dispatchers.Main + supervisorJob)

        /**
         * Returns a variety of [PlaybackStateCompat] actions which are supported by
         * the prepare methods of [MusicPlaybackPreparer].
         */
        override fun getSupportedPrepareActions(): Long {
            Timber.d("TAG_MUSIC_PLAYER, getSupportedPrepareActions")
            // A bitmask OR of the action flags the connector advertises to controllers.
            return PlaybackStateCompat.ACTION_PREPARE_FROM_MEDIA_ID or
                    PlaybackStateCompat.ACTION_PLAY_FROM_URI or
                    PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID
        }

        override fun onPrepareFromSearch(
            query: String,
            playWhenReady: Boolean,
            extras: Bundle?,
        ) {
            Timber.d("TAG_MUSIC_PLAYER, onPrepareFromSearch, query: $query, playWhenReady: $playWhenReady, extras: $extras")
            // NO-OP
        }

        override fun onPrepareFromMediaId(
            mediaId: String,
            playWhenReady: Boolean,
            extras: Bundle?,
        ) {
            Timber.d("TAG_MUSIC_PLAYER, onPrepareFromMediaId, mediaId: $mediaId, playWhenReady: $playWhenReady, extra: $extras")

            // Waits for the current source, then takes the first song whose media ID matches. No
            // match passes null; the callback stores null in currentMetadata, and preparePlayer
            // then starts at index 0. The playWhenReady argument is not used.
            currentMusicSource.whenReady {
                Timber.i("media list size:${currentMusicSource.songs.size}")
                val itemToPlay: MediaMetadataCompat? =
                    currentMusicSource.songs.firstOrNull { mediaId == it.description.mediaId }
                callback.invoke(itemToPlay)
            }
        }

        override fun onPrepare(playWhenReady: Boolean) {
            Timber.d("TAG_MUSIC_PLAYER, onPrepare, playWhenReady: $playWhenReady")
            // NO-OP
        }

        override fun onPrepareFromUri(
            uri: Uri,
            playWhenReady: Boolean,
            extras: Bundle?,
        ) {
            Timber.d("TAG_MUSIC_PLAYER, onPrepareFromUri, uri: $uri, playWhenReady: $playWhenReady, extras: $extras")
            // NO-OP
        }

        override fun onCommand(
            player: Player,
            command: String,
            extras: Bundle?,
            cb: ResultReceiver?,
        ): Boolean {
            Timber.i("TAG_MUSIC_PLAYER,  onCommand, player: $player, command: $command, extras: $extras, cb: $cb")

            // Unknown commands fall through with no effect.
            when (command) {
                // Refetches all three sources one after another and does not touch the player.
                COMMAND_REFRESH_DATA_SOURCE -> {
                    scope.launch {
                        downloadMusicSource.fetchMediaData()
                        deviceMusicSource.fetchMediaData()
                        playListMusicSource.fetchMediaData()
                    }
                }

                COMMAND_REFRESH_ADD -> {
                    Timber.i("COMMAND_REFRESH_ADD currentMode: $nowPlayingMode")
                    scope.launch {
                        downloadMusicSource.fetchMediaData()

                        // The device fetch runs on IO alongside the rest of this coroutine, which
                        // does not wait for it before the code below.
                        launch(Dispatchers.IO) {
                            deviceMusicSource.fetchMediaData()
                        }

                        // Insert the added song at the head of the player's queue
                        extras?.getString(REFRESH_ADD_URI)?.let { songUri ->
                            currentMusicSource.whenReady {
                                // The description list becomes the current source's songs, and the
                                // new URI is inserted at the head of the player's playlist without
                                // a re-prepare.
                                currentPlaylistItems = currentMusicSource.songs
                                Timber.i("COMMAND_REFRESH_ADD currentPlaylistItems size: ${currentPlaylistItems.size}")
                                val mediaItem = MediaItem.fromUri(songUri)
                                player.addMediaItem(0, mediaItem)
                            }
                        }
                    }
                }

                COMMAND_REFRESH_REMOVE -> {
                    scope.launch {
                        // Without the removed URI in extras, nothing is refetched.
                        val removedUri = extras?.getString(REFRESH_REMOVE_URI) ?: return@launch
                        Timber.i("COMMAND_REFRESH_REMOVE removedUri:$removedUri, currentMusicSource:$currentMusicSource")

                        // Only the download and device sources are refetched here, not the
                        // playlist source.
                        downloadMusicSource.fetchMediaData()
                        deviceMusicSource.fetchMediaData()

                        currentMusicSource.whenReady {
                            if (currentMusicSource.songs.isNotEmpty()) {
                                val currentItemIndex: Int = player.currentMediaItemIndex
                                var currentItemIndexInSongs = currentItemIndex
                                // Finds the playing song's URI in the refreshed list, and the last
                                // match wins. If there is no match, the player's current window
                                // index is kept.
                                for (i in currentMusicSource.songs.indices) {
                                    if (currentMetadata?.description?.mediaUri == currentMusicSource.songs[i].description.mediaUri) {
                                        currentItemIndexInSongs = i
                                    }
                                }

                                // An index past the end falls back to 0. For example, if song 4 of
                                // 5 was playing and one song was removed, index 4 in a 4-song list
                                // gives 0.
                                val playIndex = if (currentItemIndexInSongs < currentMusicSource.songs.size) {
                                    currentItemIndexInSongs
                                } else {
                                    0
                                }

                                preparePlayer(
                                    currentMusicSource.songs,
                                    currentMusicSource.songs[playIndex],
                                    player.playWhenReady,
                                    if (currentMetadata?.description?.mediaUri.toString() == removedUri) 0L
                                    else player.currentPosition, //keep current position
                                )
                            } else {
                                // If the source is now empty, playback stops instead of preparing
                                // an empty queue.
                                player.stop()
                            }
                        }
                    }
                }

                COMMAND_REFRESH_PLAYLIST_ADD -> {
                    scope.launch {
                        playListMusicSource.fetchMediaData()
                        // The player is re-prepared only in playlist mode, when the change targets
                        // the playing playlist and an added URI is present. Otherwise only the
                        // data is refetched.
                        if (nowPlayingMode == MODE_PLAYLIST) {
                            if (extras != null) {
                                val addSongToPlaylistId = extras.getLong(COMMAND_SWITCH_PLAYLIST_ID)
                                Timber.i("[Refresh playlist add] addSongToPlaylistId:$addSongToPlaylistId, currentPlaylistId:$currentPlaylistId")
                                if (currentPlaylistId == addSongToPlaylistId) {
                                    extras.getString(REFRESH_ADD_URI)?.let { addUri ->
                                        playListMusicSource.whenReady {
                                            // Reloads the playlist's items so songs reflects the
                                            // addition before indexing.
                                            playListMusicSource.loadPlaylistItems(
                                                addSongToPlaylistId
                                            )
                                            Timber.i("refresh_playlist_add addUri:$addUri")
                                            if (playListMusicSource.songs.isNotEmpty()) {
                                                val list = playListMusicSource.songs
                                                var currentItemIndex = player.currentMediaItemIndex
                                                for (i in list.indices) {
                                                    if (currentMetadata?.description?.mediaUri == list[i].description.mediaUri) {
                                                        currentItemIndex = i
                                                    }
                                                }
                                                // Uses the same lookup and fallback to 0 as the
                                                // remove command.
                                                val in4Prepared =
                                                    if (currentItemIndex < list.size) currentItemIndex else 0
                                                preparePlayer(
                                                    list,
                                                    list[in4Prepared],
                                                    player.playWhenReady,
                                                    player.currentPosition,
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                COMMAND_METADATA_CHANGED -> {
                    extras?.let {
                        // The extras hold a MediaMetadataCompat under this key. If the extras or
                        // the parcelable are missing, currentMetadata stays unchanged.
                        val uri: MediaMetadataCompat? =
                            extras.getParcelable(METADATA_CHANGED_URI)
                        uri?.let {
                            Timber.i("COMMAND_METADATA_CHANGED mediaID:${uri.getString("android.media.metadata.MEDIA_ID")}")
                            currentMetadata = it
                        }
                    }
                }

                COMMAND_SWITCH_PLAY_MODE_KEY -> {
                    extras?.let {
                        // A missing mode defaults to downloaded, and a missing playlist ID reads
                        // as 0.
                        val mode = it.getInt(COMMAND_SWITCH_PLAY_MODE_VALUE, MODE_DOWNLOADED)
                        val playlistId: Long = it.getLong(COMMAND_SWITCH_PLAYLIST_ID)

                        Timber.i("[Switch play mode] nowPlayingMode:$mode, playlistId:$playlistId")
                        nowPlayingMode = mode

                        // Switching only changes which source later prepares use. The player keeps
                        // its current queue until preparePlayer runs again.
                        when (nowPlayingMode) {
                            MODE_DOWNLOADED -> {
                                currentMusicSource = downloadMusicSource
                            }
                            MODE_LOCAL -> {
                                currentMusicSource = deviceMusicSource
                            }
                            MODE_PLAYLIST -> {
                                // The playlist items are loaded before the source becomes current,
                                // so a following media-ID request searches that playlist.
                                playListMusicSource.loadPlaylistItems(playlistId)
                                currentPlaylistId = playlistId
                                currentMusicSource = playListMusicSource
                            }
                        }
                    }
                }

                COMMAND_PLAYLIST_REMOVE -> {
                    scope.launch {
                        // Only refetches the playlists. The player's queue is not rebuilt.
                        playListMusicSource.fetchMediaData()
                    }
                }
            }
            // false is returned for every command, including the ones handled above.
            return false
        }
    }
}
