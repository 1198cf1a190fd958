/*
 * Runs MusicServices under Robolectric with in-memory dependencies and drives it through
 * MusicPlayerController, as the app does. PlaybackTestApp answers Hilt's service component request
 * with a wrapper that injects an ExoPlayer, the music sources and in-memory databases. The Host
 * shadows take the system's place between session and controllers. HostMediaSession's companion
 * keeps the session callback and queue, transport controls and commands call that callback
 * directly, and metadata is pushed to each controller in HostMediaController.all. Each test stores
 * download records, then creates, binds, connects to and subscribes to the service, waits for the
 * queue, then sends controls and polls until state, title or queue size match.
 */
package cc.elrotia.app.exoplayer

import android.Manifest
import android.app.Application
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import cc.elrotia.app.vo.PlaylistEntity
import cc.elrotia.app.vo.SongEntity
import com.google.android.exoplayer2.Player
import com.google.firebase.FirebaseApp
import android.os.Bundle
import android.os.Handler
import android.os.ResultReceiver
import android.content.Context
import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.session.MediaSession
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowMediaController
import org.robolectric.shadows.ShadowMediaSession
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.os.bundleOf
import androidx.room.Room
import app.base.BaseServiceWrapper
import app.media.getDownloadDir
import app.playback.DeviceMediaRepository
import app.playback.DeviceMusicSource
import app.playback.DownloadMusicSource
import app.playback.MusicPlayerController
import app.playback.PlaylistMusicSource
import app.repository.PlaylistRepository
import cc.elrotia.app.db.DownloadRecordDatabase
import cc.elrotia.app.db.LibraryMediaDatabase
import cc.elrotia.app.db.PlayListDatabase
import cc.elrotia.app.vo.DownloadRecord
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.android.internal.managers.ServiceComponentManager
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.io.RandomAccessFile
import java.time.Duration

/** Stand-in for the app's Hilt component: builds the service component the way AppComponent2.ServiceC does. */
class PlaybackTestApp : Application(), GeneratedComponentManager<Any> {
    /**
     * Lazy and in memory, created on first use and shared by the test and the injected sources, so
     * rows the test inserts are the rows the service reads.
     */
    val downloads by lazy { Room.inMemoryDatabaseBuilder(this, DownloadRecordDatabase::class.java).build() }
    val playlists by lazy { Room.inMemoryDatabaseBuilder(this, PlayListDatabase::class.java).build() }
    /**
     * Hilt's service component manager asks the application for this entry point; service() stores
     * nothing and build() returns a wrapper whose injection fills MusicServices' fields.
     */
    override fun generatedComponent(): Any = object : ServiceComponentManager.ServiceComponentBuilderEntryPoint, GeneratedComponent {
      override fun serviceComponentBuilder() = object : ServiceComponentBuilder {
        override fun service(service: Service) = this
        override fun build() = object : BaseServiceWrapper() {
            override fun injectMusicServices(musicService: MusicServices) {
                val app = this@PlaybackTestApp
                musicService.dataSourceFactory = DefaultDataSourceFactory(app, "test")
                musicService.exoplayer = ExoPlayer.Builder(app).build()
                musicService.downloadMusicSource = DownloadMusicSource(downloads.downloadRecordDao())
                // Its library DAO comes from a new in-memory database on each injection, so each
                // service starts with an empty library.
                musicService.deviceMusicSource = DeviceMusicSource(DeviceMediaRepository(app, GlobalScope),
                    Room.inMemoryDatabaseBuilder(app, LibraryMediaDatabase::class.java).build().libraryMediaDao())
                musicService.playListMusicSource = PlaylistMusicSource(app, PlaylistRepository(playlists.playListDao(), Dispatchers.IO))
            }
        }
      }
    }
}

/**
 * Does the system's part between a media session and its controllers: passes controls and commands
 * to the session's callback, and metadata and the queue back to the controllers.
 */
@Implements(MediaSession::class)
class HostMediaSession : ShadowMediaSession() {
    /**
     * The handler is dropped, so controls and commands run the callback on the caller's thread.
     * The callback sits in the companion: the last session to set one receives every control.
     */
    @Implementation
    protected fun setCallback(callback: MediaSession.Callback?, handler: Handler?) { HostMediaSession.callback = callback }

    /**
     * Takes the system's place in passing metadata on: each registered controller gets it and its
     * metadata callbacks fire. A controller created afterwards sees nothing until the next
     * setMetadata.
     */
    @Implementation
    protected fun setMetadata(metadata: MediaMetadata?) = HostMediaController.all.forEach {
        val shadow = Shadow.extract<ShadowMediaController>(it)
        shadow.setMetadata(metadata)
        shadow.executeOnMetadataChanged(metadata)
    }

    /**
     * Kept only for HostMediaController.getQueue to return.
     */
    @Implementation
    protected fun setQueue(queue: List<MediaSession.QueueItem>?) { HostMediaSession.queue = queue }

    /**
     * This state outlives a test; start() clears only the controller list, and callback and queue
     * stay until the next service sets them.
     */
    companion object {
        var callback: MediaSession.Callback? = null
        var queue: List<MediaSession.QueueItem>? = null
    }
}

@Implements(MediaController.TransportControls::class)
class HostTransportControls {
    /**
     * Throws if a control is used before any session has set its callback.
     */
    private val session get() = HostMediaSession.callback!!
    @Implementation protected fun play() = session.onPlay()
    @Implementation protected fun pause() = session.onPause()
    @Implementation protected fun skipToNext() = session.onSkipToNext()
    @Implementation protected fun skipToPrevious() = session.onSkipToPrevious()
    @Implementation protected fun playFromMediaId(id: String, extras: Bundle?) = session.onPlayFromMediaId(id, extras)
    @Implementation protected fun sendCustomAction(action: String, args: Bundle?) = session.onCustomAction(action, args)
}

@Implements(MediaController::class)
class HostMediaController : ShadowMediaController() {
    @RealObject lateinit var controller: MediaController

    /**
     * The shadow's own setup runs first, then the controller is registered so setMetadata can
     * reach it.
     */
    @Implementation
    override fun __constructor__(context: Context, token: MediaSession.Token) {
        super.__constructor__(context, token)
        all += controller
    }

    /**
     * Commands go straight to the session callback, together with the caller's ResultReceiver.
     */
    @Implementation
    protected fun sendCommand(command: String, args: Bundle?, cb: ResultReceiver?) = HostMediaSession.callback!!.onCommand(command, args, cb)

    @Implementation
    protected fun getQueue() = HostMediaSession.queue

    companion object { val all = mutableListOf<MediaController>() }
}

/**
 * Swapping in PlaybackTestApp makes the application Hilt reads the test component above.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PlaybackTestApp::class, shadows = [HostMediaSession::class, HostMediaController::class, HostTransportControls::class])
class MusicServicesTest {
    private lateinit var app: PlaybackTestApp
    private lateinit var service: MusicServices
    private lateinit var connection: MusicPlayerController

    /** Thirty seconds of silent 16-bit mono PCM in a WAV file. */
    private fun wav(file: File) = RandomAccessFile(file, "rw").use { f ->
        val le = { v: Int, n: Int -> ByteArray(n) { (v shr (8 * it)).toByte() } }
        // le writes v little-endian in n bytes, e.g. le(16000, 4) gives 0x80 0x3E 0 0. The fmt
        // chunk is 16 bytes: format 1, 1 channel, 8000 Hz, 16000 bytes/s, 2-byte frames, 16 bits.
        // Data is 8000 × 2 × 30 = 480000 bytes, the RIFF size is 36 + 480000, and the whole file
        // is 480044 bytes.
        f.write("RIFF".toByteArray() + le(36 + 480000, 4) + "WAVEfmt ".toByteArray() + le(16, 4) + le(1, 2) + le(1, 2) +
            le(8000, 4) + le(16000, 4) + le(2, 2) + le(16, 2) + "data".toByteArray() + le(480000, 4) + ByteArray(480000))
    }

    /**
     * The tests expect a record with a larger time earlier in the queue: Song A (2) plays before
     * Song B (1), and Song C (3) goes to the head.
     */
    private fun record(title: String, time: Long, withFile: Boolean = true): DownloadRecord {
        // withFile = false stores only the record, for the missing-file case.
        if (withFile) wav(File(getDownloadDir(), "$title.wav"))
        return DownloadRecord(url = "https://media.test/$title", title = title, thumbnail = "", addTimestamp = time,
            status = 3, formatId = "wav", abr = 0, fileExtension = "wav", duration = 1)
    }

    /**
     * Up to 2000 rounds of 50 ms looper time plus a 5 ms real sleep (about 10 s of wall time), so
     * the player's and Room's background threads can progress. It then fails with state, title and
     * queue size.
     */
    private fun waitFor(what: String, cond: () -> Boolean) {
        repeat(2000) {
            if (cond()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
        }
        fail("timed out: $what (state $state, title $title, queue $queue)")
    }

    /**
     * Read through the controller on each use; null until connected.
     */
    private val state get() = connection.mediaController?.playbackState?.state
    private val title get() = connection.mediaController?.metadata?.description?.title?.toString()
    /**
     * The player's own item count, i.e. the queue as the service built it.
     */
    private val queue get() = service.exoplayer.mediaItemCount

    private fun start(vararg records: DownloadRecord) {
        // Otherwise controllers from an earlier test would still receive metadata.
        HostMediaController.all.clear()
        app = RuntimeEnvironment.getApplication() as PlaybackTestApp
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        FirebaseApp.initializeApp(app) // what the manifest's FirebaseInitProvider does on a device
        runBlocking { records.forEach { app.downloads.downloadRecordDao().insertRecord(it) } }
        service = Robolectric.buildService(MusicServices::class.java).create().get()
        // Binding to the service's component then returns this instance's binder for the browse
        // action, so the controller talks to the same service the test holds.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, MusicServices::class.java),
            service.onBind(Intent("android.media.browse.MediaBrowserService")))
        connection = MusicPlayerController(app)
        waitFor("connected") { connection.mediaController != null }
        // The queue is awaited only after subscribing to root_id; once prepared it holds one item
        // per record.
        connection.mediaBrowser.subscribe("root_id", object : MediaBrowserCompat.SubscriptionCallback() {})
        waitFor("queue prepared") { queue == records.size }
    }

    @Test
    fun downloadsPlayInMode1() {
        val a = record("Song A", 2)
        start(a, record("Song B", 1))
        // Media ids are file paths in the download directory.
        connection.transportControls!!.playFromMediaId(File(getDownloadDir(), "Song A.wav").absolutePath, null)
        waitFor("playing A") { state == PlaybackStateCompat.STATE_PLAYING && title == "Song A" }
        connection.transportControls!!.pause()
        waitFor("paused") { state == PlaybackStateCompat.STATE_PAUSED }
        connection.transportControls!!.skipToNext()
        waitFor("B") { title == "Song B" }
        Thread.sleep(250) // the controller drops metadata that comes within 200 ms of the last
        connection.transportControls!!.skipToPrevious()
        // Checks both the raw controller and connection.metadata, the value the app observes.
        waitFor("A again") { title == "Song A" && connection.metadata.value?.description?.title == "Song A" }
    }

    private fun path(title: String) = File(getDownloadDir(), "$title.wav").absolutePath

    @Test
    fun commandsChangeQueue() {
        start(record("Song A", 2), record("Song B", 1))
        val c = record("Song C", 3)
        val playlists = app.playlists.playListDao()
        runBlocking {
            app.downloads.downloadRecordDao().insertRecord(c)
            playlists.insertPlaylist(PlaylistEntity(playlistId = 5, playlistName = "P"))
            playlists.insertSongs(listOf(SongEntity(playlistCreatorId = 5, id = "a", title = "Song A", coverPath = "", duration = 30, filePath = path("Song A"))))
        }
        // Registered before the refresh, so the device source reads the single Lib A row.
        Robolectric.setupContentProvider(DeviceAudio::class.java, "media")
        connection.sendCommand("COMMAND_REFRESH_DATA_SOURCE", null)
        // Three downloads (A, B, C) and one device song. The queue stays at 2 until the add
        // command below.
        waitFor("sources refreshed") { service.downloadMusicSource.songs.size == 3 && service.deviceMusicSource.songs.size == 1 }
        assertEquals(2, queue)

        connection.sendCommand("REFRESH_ADD", bundleOf("REFRESH_ADD_URI" to path("Song C")))
        waitFor("added at the head") { queue == 3 }
        // Deleted from the table first, so a queue rebuilt from it leaves C out.
        runBlocking { app.downloads.downloadRecordDao().deleteRecord(c.url, c.formatId, c.videoHeightSize, c.abr) }
        connection.sendCommand("REFRESH_REMOVE", bundleOf("REFRESH_REMOVE_URI" to path("Song C")))
        waitFor("rebuilt without C") { queue == 2 }

        // The test expects mode 2 to play from the device library, giving a one-item queue of Lib
        // A.
        connection.sendCommand("SWITCH_PLAY_MODE_KEY", bundleOf("SWITCH_PLAY_MODE_VALUE" to 2))
        connection.transportControls!!.playFromMediaId(path("Lib A"), null)
        waitFor("library queue") { queue == 1 && title == "Lib A" }

        // Mode 3 plays playlist 5, which holds only Song A at this point.
        connection.sendCommand("SWITCH_PLAY_MODE_KEY", bundleOf("SWITCH_PLAY_MODE_VALUE" to 3, "SWITCH_PLAY_LIST_ID" to 5L))
        connection.transportControls!!.playFromMediaId(path("Song A"), null)
        waitFor("playlist queue") { queue == 1 && title == "Song A" }
        runBlocking { playlists.insertSongs(listOf(SongEntity(playlistCreatorId = 5, id = "b", title = "Song B", coverPath = "", duration = 30, filePath = path("Song B")))) }
        // Song B is already inserted into the playlist, so this command grows the queue to 2.
        connection.sendCommand("PLAYLIST_ADD", bundleOf("REFRESH_ADD_URI" to path("Song B"), "SWITCH_PLAY_LIST_ID" to 5L))
        waitFor("playlist grown") { queue == 2 }
    }

    @Test
    fun shuffleAndRepeatGoThroughTheSession() {
        start(record("Song A", 2), record("Song B", 1))
        connection.transportControls!!.setShuffleMode(PlaybackStateCompat.SHUFFLE_MODE_ALL)
        connection.transportControls!!.setRepeatMode(PlaybackStateCompat.REPEAT_MODE_ONE)
        // SHUFFLE_MODE_ALL and REPEAT_MODE_ONE are both 1 in PlaybackStateCompat; the player's own
        // settings are checked next.
        waitFor("modes") { connection.shuffleMode.value == 1 && connection.repeatMode.value == 1 }
        assertEquals(true, service.exoplayer.shuffleModeEnabled)
        assertEquals(Player.REPEAT_MODE_ONE, service.exoplayer.repeatMode)
    }

    // The service stays up and the session reports the error; the file is missing when played.
    @Test
    fun missingFileIsAnErrorNotACrash() {
        // The record exists but its file does not, so the queue is prepared and only playback
        // fails.
        start(record("Gone", 1, withFile = false))
        connection.transportControls!!.playFromMediaId(path("Gone"), null)
        waitFor("error state") { state == PlaybackStateCompat.STATE_ERROR }
    }
}

/** The device's MediaStore, holding one song ("Lib A"). */
class DeviceAudio : ContentProvider() {
    /**
     * Only a nine-column projection gets the row; any other query returns an empty cursor, and a
     * null projection throws.
     */
    override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) = MatrixCursor(p).apply {
        if (p!!.size == 9) addRow(arrayOf(7L, "Lib A", "x", 1L, "al", 0L, 30000L, 480044L, File(getDownloadDir(), "Lib A.wav").absolutePath))
    }
    override fun onCreate() = true
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
}
