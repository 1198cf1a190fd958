/*
 * Keeps the UI-facing player state and sends the UI's commands to a MusicPlayerController. When it
 * is built, it sets the song list to LOADING, subscribes to the media browser under "root_id" and
 * observes the controller's shuffle and repeat modes forever; onCleared undoes all three, so those
 * registrations must stay paired. Each time the browser delivers children, they become Song
 * objects, the list moves to SUCCESS, and the saved shuffle and repeat modes are sent to the
 * player again. The play methods check the current playback state and metadata to decide whether
 * to toggle the item already loaded or start a new media id.
 */
package cc.elrotia.app

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.base.ViewModelObserver
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.dao.DownloadRecordDao
import app.dao.LibraryDao
import app.download.OneTimeEvent
import app.download.Resource
import app.download.Status
import timber.log.Timber
import cc.elrotia.app.vo.Song
import cc.elrotia.app.vo.SongEntity
import app.playback.DeviceMusicSource
import app.playback.MusicPlayerController
import app.repository.PreferencesStore
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.base.CheckNewLibrarySongsCoroutine
import app.base.RemoveMissingDownloadsCoroutine
import cc.elrotia.app.dto.OfflineUpdateInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MainViewModel(
    application: Application,
    val downloadRecordDao: DownloadRecordDao,
    val libraryMediaDao: LibraryDao,
    val repoSharedPref: PreferencesStore,
    val musicServiceConnection: MusicPlayerController
) : AndroidViewModel(application) {
    /**
     * Only this class writes the list; callers see the read-only songs view. The shown code sets
     * only LOADING, in init, and SUCCESS, when the browser delivers children.
     */
    private val mutableSongs = MutableLiveData<Resource<List<Song>>>()
    val songs: LiveData<Resource<List<Song>>> = mutableSongs

    /**
     * These are the controller's own LiveData objects, read once when the view model is built.
     */
    val playerEvents: LiveData<OneTimeEvent<Resource<Boolean>>> =
        musicServiceConnection.connectionResult

    val loadEvents: LiveData<OneTimeEvent<Resource<Boolean>>> = musicServiceConnection.commandResult

    val mediaMetadata: LiveData<MediaMetadataCompat> = musicServiceConnection.metadata
    val playbackState: LiveData<PlaybackStateCompat> = musicServiceConnection.playbackState

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var deviceMusicSource: DeviceMusicSource

    /**
     * Exposed as a plain Java field; refreshVersionInfo sets it to true.
     */
    @JvmField
    var initialized: Boolean = false

    val playModes = listOf(0, 1)
    val shuffleMode = MutableLiveData<Int>()
    val repeatMode = MutableLiveData<Int>()
    /**
     * Registered with observeForever in init and removed in onCleared; the second argument is 0
     * for the shuffle observer and 1 for the repeat observer.
     */
    val shuffleObserver: Observer<Int> = ViewModelObserver(this, 0)
    val repeatObserver: Observer<Int> = ViewModelObserver(this, 1)

    /**
     * Starts at 1, so a first playOrToggleSongWithPlayMode call with mode 1 counts as unchanged.
     */
    private var playMode = 1

    private val subscriptionCallback: MediaBrowserCompat.SubscriptionCallback =
        object : MediaBrowserCompat.SubscriptionCallback() {

            override fun onChildrenLoaded(
                parentId: String,
                children: MutableList<MediaBrowserCompat.MediaItem>
            ) {
                // A missing media id becomes an empty string, but a null title, subtitle or URI
                // becomes the literal text "null" through string templates.
                val itemsList = children.map { child ->
                    Song(
                        mediaId = child.description.mediaId ?: "",
                        title = "${child.description.title}",
                        subtitle = "${child.description.subtitle}",
                        songUrl = "${child.description.mediaUri}",
                        imageUrl = "${child.description.iconUri}"
                    )
                }
                // setValue must run on the main thread.
                mutableSongs.value = Resource(Status.SUCCESS, itemsList, null)

                // The saved modes are sent again on every children delivery. Defaults are 0 for
                // shuffle and 2 for repeat. If transportControls2 is null, nothing is sent, and
                // any exception is only logged.
                try {
                    val currentPlayerShuffleMode = repoSharedPref.preferences.getInt("PLAYER_SHUFFLE_MODE", 0)
                    Timber.d("init currentPlayerShuffleMode:${currentPlayerShuffleMode}")
                    musicServiceConnection.transportControls2?.sendCustomAction("android.support.v4.media.session.action.SET_SHUFFLE_MODE", Bundle().apply {
                        this.putInt("android.support.v4.media.session.action.ARGUMENT_SHUFFLE_MODE", currentPlayerShuffleMode)
                    })
                    // Sending a RepeatMode.
                    val currentPlayerRepeatMode = repoSharedPref.preferences.getInt("PLAYER_REPEAT_MODE", 2)
                    Timber.d("init currentPlayerRepeatMode:${currentPlayerRepeatMode}")
                    musicServiceConnection.transportControls2?.sendCustomAction("android.support.v4.media.session.action.SET_REPEAT_MODE", Bundle().apply {
                        this.putInt("android.support.v4.media.session.action.ARGUMENT_REPEAT_MODE", currentPlayerRepeatMode)
                    })
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }

        }

    init {
        // LOADING is set before subscribing, so observers see it before any result.
        mutableSongs.value = Resource(Status.LOADING, null, null)
        Timber.i("TAG_MUSIC_PLAYER, subscribe, parentId: root_id, callback: $subscriptionCallback")
        musicServiceConnection.mediaBrowser.subscribe(
            "root_id",
            subscriptionCallback
        )
        // observeForever is used because a ViewModel has no lifecycle owner; the matching
        // removeObserver calls in onCleared keep the controller from holding this view model.
        musicServiceConnection.shuffleMode.observeForever(shuffleObserver)
        musicServiceConnection.repeatMode.observeForever(repeatObserver)
    }

    override fun onCleared() {
        Timber.d("MainViewModel onCleared")
        val callback = subscriptionCallback
        Timber.i("TAG_MUSIC_PLAYER, unsubscribe, parentId: root_id, callback: $callback")
        // The same callback instance that was subscribed must be passed, or this view model's
        // subscription is not removed.
        musicServiceConnection.mediaBrowser.unsubscribe("root_id", callback)
        musicServiceConnection.shuffleMode.removeObserver(shuffleObserver)
        musicServiceConnection.repeatMode.removeObserver(repeatObserver)

    }

    /**
     * isPrepared is null when no playback state exists yet. Only an item whose id matches the
     * current metadata's media id, while paused, playing or buffering, is toggled; anything else
     * starts playFromMediaId. For example, PLAYING with the same id and pauseIfPlaying false does
     * nothing, and PAUSED with the ACTION_PLAY_PAUSE bit resumes.
     */
    fun playOrToggleSong(item: Song, pauseIfPlaying: Boolean) {
        val isPrepared = playbackState.value?.let {
            it.state == PlaybackStateCompat.STATE_PAUSED ||
                    it.state == PlaybackStateCompat.STATE_PLAYING ||
                    it.state == PlaybackStateCompat.STATE_BUFFERING
        }
        try {
            if (isPrepared == true && item.mediaId ==
                mediaMetadata.value?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)
            ) {
                playbackState.value?.let { playbackState ->
                    when {
                        // Playing or buffering: pause only when asked to
                        playbackState.state == PlaybackStateCompat.STATE_BUFFERING ||
                                playbackState.state == PlaybackStateCompat.STATE_PLAYING ->
                            if (pauseIfPlaying) musicServiceConnection.transportControls2?.pause()
                        // Play is allowed: resume
                        (playbackState.actions and PlaybackStateCompat.ACTION_PLAY) != 0L ||
                                ((playbackState.actions and PlaybackStateCompat.ACTION_PLAY_PAUSE) != 0L &&
                                        playbackState.state == PlaybackStateCompat.STATE_PAUSED) ->
                            musicServiceConnection.transportControls2?.play()
                        else -> Unit
                    }
                }
            } else {
                Timber.d("playOrToggleSong, mediaID: ${item.mediaId}")
                musicServiceConnection.transportControls2?.playFromMediaId(item.mediaId, null)
            }
        } catch (e: Exception) {
            // Failures are reported to Crashlytics and logged, never rethrown.
            FirebaseCrashlytics.getInstance().recordException(e)
            Timber.e(e)
        }
    }

    fun refreshMusicPlaylist(songEntity: SongEntity) {
        Timber.d("refreshMusicPlaylist:${songEntity.title}")
        // Sends the song's file path and playlistCreatorId as a PLAYLIST_ADD custom command to the
        // controller.
        musicServiceConnection.sendCommand("PLAYLIST_ADD", bundleOf(
                "REFRESH_ADD_URI" to songEntity.filePath,
                "SWITCH_PLAY_LIST_ID" to songEntity.playlistCreatorId
            ))
    }

    private class UnsubscribeCallback : MediaBrowserCompat.SubscriptionCallback()

    fun hasStoragePermission(): Boolean {
        /**
         * Checks only WRITE_EXTERNAL_STORAGE, against the application context.
         */
        return (ContextCompat.checkSelfPermission(
            getApplication<Application>(), Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED)
    }

    /**
     * Works like playOrToggleSong, except that a mode change forces playFromMediaId even for the
     * item already loaded. For example, with playMode 1, calling with mode 0 on the playing item
     * restarts it; a second call with mode 0 then toggles normally.
     */
    fun playOrToggleSongWithPlayMode(
        item: Song,
        mode: Int,
        pauseIfPlaying: Boolean = false
    ) {
        val isPrepared = playbackState.value?.let {
            it.state == PlaybackStateCompat.STATE_PAUSED ||
                    it.state == PlaybackStateCompat.STATE_PLAYING ||
                    it.state == PlaybackStateCompat.STATE_BUFFERING
        }
        val isPlayModeChanged = (playMode != mode)
        // The new mode is stored before the try, so it is kept even if the player call below
        // throws.
        playMode = mode
        Timber.d("isPlayModeChanged:${isPlayModeChanged}, playMode:${mode}")
        try {

            if (isPrepared == true && item.mediaId ==
                mediaMetadata.value?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) && !isPlayModeChanged
            ) {
                playbackState.value?.let { playbackState ->
                    when {
                        // Playing or buffering: pause only when asked to
                        playbackState.state == PlaybackStateCompat.STATE_BUFFERING ||
                                playbackState.state == PlaybackStateCompat.STATE_PLAYING -> {
                            if (pauseIfPlaying) musicServiceConnection.transportControls2?.pause()
                        }
                        // Play is allowed: resume
                        (playbackState.actions and PlaybackStateCompat.ACTION_PLAY) != 0L ||
                                ((playbackState.actions and PlaybackStateCompat.ACTION_PLAY_PAUSE) != 0L &&
                                        playbackState.state == PlaybackStateCompat.STATE_PAUSED) ->
                            musicServiceConnection.transportControls2?.play()
                        else -> Unit
                    }
                }
            } else {
                Timber.d("playOrToggleSongWithPlayMode, mediaID: ${item.mediaId}")
                musicServiceConnection.transportControls2?.playFromMediaId(
                    item.mediaId,
                    null
                )
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            Timber.e(e)
        }
    }

    var playlistUpdates = MutableLiveData<OneTimeEvent<Pair<Boolean, Int>>>()

    val pref: PreferencesStore get() = repoSharedPref
    /** Whether the player plays (or buffers), as the activity last saw it; the lists mark the row. */
    @JvmField var isPlayingMusic = false
    val musicState: LiveData<OneTimeEvent<Resource<Boolean>>> = playerEvents
    val mediaItems: LiveData<Resource<List<Song>>> = songs
    /**
     * Holds only the id, title and subtitle of the current metadata; null metadata or a null
     * description yields null. Like any map, it runs only while it has active observers.
     */
    val nowPlaying: LiveData<Song?> = mediaMetadata.map { metadata ->
        metadata?.description?.let { Song(mediaId = it.mediaId ?: "", title = "${it.title}", subtitle = "${it.subtitle}") }
    }
    val appUpdate = MutableLiveData<OfflineUpdateInfo>()
    val newLibrarySongsEvent = MutableLiveData<OneTimeEvent<Pair<Boolean, Int>>>()
    var fromPlaylist = false
    /**
     * Just two choices: no shuffle or shuffle all.
     */
    val shuffleModes = listOf(PlaybackStateCompat.SHUFFLE_MODE_NONE, PlaybackStateCompat.SHUFFLE_MODE_ALL)

    /** True once the media browser has reported its first connection result. */
    val isPlayerReady: Boolean get() = musicServiceConnection.connectionResult.value != null

    /**
     * Uses transportControls, not transportControls2. Playing or buffering pauses; any other
     * state, including no state yet, plays.
     */
    fun playPause() {
        val state = playbackState.value?.state
        if (state == PlaybackStateCompat.STATE_PLAYING || state == PlaybackStateCompat.STATE_BUFFERING) {
            musicServiceConnection.transportControls?.pause()
        } else {
            musicServiceConnection.transportControls?.play()
        }
    }

    /** Drops download records whose files are gone and looks for new device songs. */
    fun refreshFlow(fetchSystemMedia: Boolean) {
        // Runs on the IO dispatcher and is cancelled when the view model is cleared. Missing
        // downloads are removed before new library songs are checked.
        viewModelScope.launch(Dispatchers.IO) {
            RemoveMissingDownloadsCoroutine(this@MainViewModel).execute()
            CheckNewLibrarySongsCoroutine(fetchSystemMedia, this@MainViewModel).execute()
        }
    }

    /** The offline flavour asks its update host; the online one gets updates from the store. */
    fun refreshVersionInfo() {
        // Here it only sets initialized; appUpdate is left untouched.
        initialized = true
    }

    /**
     * Sends the same PLAYLIST_ADD command as refreshMusicPlaylist.
     */
    fun addFavorite(song: SongEntity) {
        refreshMusicPlaylist(song)
    }

}
