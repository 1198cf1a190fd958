/*
 * Holds an ordered list of track metadata and turns it into either browser media items or one
 * concatenated ExoPlayer source. fetchMediaData is left to subclasses, and setSongs replaces the
 * list. A small state machine tracks loading. whenReady queues actions while the queue is created
 * or initializing, and setState runs them once it reaches INITIALIZED or ERROR, passing true only
 * for INITIALIZED. The listener list doubles as the lock shared by setState and whenReady.
 */
package cc.elrotia.app.ui.download

import android.net.Uri
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import androidx.core.net.toUri
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.drm.DefaultDrmSessionManagerProvider
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ConcatenatingMediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy
import timber.log.Timber
import java.io.File

/**
 * A class that represents a list of Songs to be played.
 */
abstract class PlaybackQueue
/** New queue.  */
    () {
    // Starts empty, so both conversions return empty results until setSongs is called.
    var songs: List<MediaMetadataCompat> = emptyList()
        private set

    /**
     * converts MediaMetadataCompat object to mediaitem object
     */
    fun asMediaItems(): List<MediaBrowserCompat.MediaItem> {
        Timber.i("TAG_MUSIC_PLAYER, asMediaItems")
        return songs.map { song ->

            val mediaUri = song.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI)
            // The stored string is parsed as a URI here, whereas asMediaSource reads the same key
            // as a file path.
            val uri = mediaUri.toUri()

            val displayTitle = song.description.title
            val displaySubtitle = song.description.subtitle
            val iconUri = song.description.iconUri
            val media_id = song.description.mediaId
            val desc = MediaDescriptionCompat.Builder().apply {
                setTitle(displayTitle)
                setSubtitle(displaySubtitle)
                setIconUri(iconUri)
                setMediaId(media_id)
                setMediaUri(uri)
            }.build()

            // Only FLAG_PLAYABLE is set, so a browser client sees each song as a playable item,
            // not a browsable one.
            MediaBrowserCompat.MediaItem(desc, MediaBrowserCompat.MediaItem.FLAG_PLAYABLE)
        }.toMutableList()
    }

    open fun asMediaSource(dataSourceFactory: DataSource.Factory): ConcatenatingMediaSource {
        Timber.i(
            "TAG_MUSIC_PLAYER, asMediaSource, dataSourceFactory: " + dataSourceFactory
        )

        // Children are appended in songs order, so each window index in the result matches the
        // song's index.
        val concatenatingMediaSource = ConcatenatingMediaSource()
        songs.forEach { musicMetadata ->
            val mediaUri = musicMetadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI)

            val mediaItem = MediaItem.fromUri(Uri.fromFile(File(mediaUri)))

            val mediaSourceFactory = ProgressiveMediaSource.Factory(
                dataSourceFactory,
                DefaultExtractorsFactory()
            )

            val mediaSource = mediaSourceFactory.setDrmSessionManagerProvider(
                DefaultDrmSessionManagerProvider()
            ).setLoadErrorHandlingPolicy(DefaultLoadErrorHandlingPolicy())
                .createMediaSource(mediaItem)

            concatenatingMediaSource.addMediaSource(mediaSource)

        }

        return concatenatingMediaSource
    }


    fun setSongs(songs: List<MediaMetadataCompat>) {
        this.songs = songs
    }

    abstract suspend fun fetchMediaData()

    /**
     * Represents the current state of a player.
     */
    enum class PlayerState {
        STATE_CREATED,
        STATE_INITIALIZING,
        STATE_INITIALIZED,
        STATE_ERROR
    }

    private val whenReadyListeners = ArrayList<(Boolean) -> Unit>()
    // Starts at CREATED, so whenReady queues actions until the first terminal setState.
    private var state: PlayerState = PlayerState.STATE_CREATED

    fun setState(newState: PlayerState) {

        // Only terminal states notify, and they do so under the lock. The list is not cleared, so
        // a later terminal setState runs every queued action again.
        if (newState == PlayerState.STATE_INITIALIZED || newState == PlayerState.STATE_ERROR) {
            synchronized(whenReadyListeners) {
                state = newState
                whenReadyListeners.forEach { it(state == PlayerState.STATE_INITIALIZED) }
            }
        } else {
            // Non-terminal states are written without the lock and notify no one.
            state = newState
        }
    }

    fun whenReady(action: (Boolean) -> Unit): Boolean {
        Timber.i("TAG_MUSIC_PLAYER, whenReady, action: " + action)
        // Under setState's lock, so an action is either queued before a terminal state notifies
        // the listeners or runs at once.
        synchronized(whenReadyListeners) {
            // Returns false when the action was queued and true when it already ran. The action
            // gets true only if the state was INITIALIZED.
            return if (state == PlayerState.STATE_CREATED || state == PlayerState.STATE_INITIALIZING) {
                whenReadyListeners += action
                false
            } else {
                action(state == PlayerState.STATE_INITIALIZED)
                true
            }
        }
    }

    companion object
}
