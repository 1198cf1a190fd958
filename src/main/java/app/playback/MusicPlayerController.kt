/*
 * Connects to the MusicServices media browser service as soon as it is built and passes session
 * state to observers through LiveData. When the browser connects, ConnectionCallback creates the
 * MediaControllerCompat and registers MediaControllerCallback. That callback copies playback
 * state, metadata, repeat and shuffle modes and error events into the LiveData fields. Until then
 * the controller is null, so transportControls and mediaController are null and sendCommand sends
 * nothing.
 */
package app.playback

import android.content.ComponentName
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.download.OneTimeEvent
import app.download.Resource
import app.download.Status
import cc.elrotia.app.exoplayer.MusicServices
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

/**
 * A class that can be used to connect to [MusicServices] and send commands to the player.
 */
/** The name the screens and the DI component know it by. */
typealias MusicServiceConnection = MusicPlayerController

class MusicPlayerController(context: Context) {
    /**
     * Declared above mediaBrowser so it is already initialised when passed to the browser's
     * constructor, since Kotlin initialises properties in declaration order.
     */
    private val connectionCallback: ConnectionCallback = ConnectionCallback(context)

    /**
     * Null until onConnected builds it from the browser's session token; every use here reads it
     * with a safe call.
     */
    private var controller: MediaControllerCompat? = null
    private val connectionResultMutable = MutableLiveData<OneTimeEvent<Resource<Boolean>>>()
    val connectionResult: LiveData<OneTimeEvent<Resource<Boolean>>> get() = connectionResultMutable

    private val commandResultMutable = MutableLiveData<OneTimeEvent<Resource<Boolean>>>()
    val commandResult: LiveData<OneTimeEvent<Resource<Boolean>>> get() = commandResultMutable

    private val playbackStateMutable = MutableLiveData<PlaybackStateCompat>()
    val playbackState: LiveData<PlaybackStateCompat> get() = playbackStateMutable

    private val metadataMutable = MutableLiveData<MediaMetadataCompat>()
    val metadata: LiveData<MediaMetadataCompat> get() = metadataMutable

    /**
     * These start at the NONE modes and change when the session reports a new mode; as public
     * MutableLiveData, other code can also set them.
     */
    val shuffleMode = MutableLiveData(PlaybackStateCompat.SHUFFLE_MODE_NONE)
    val repeatMode = MutableLiveData(PlaybackStateCompat.REPEAT_MODE_NONE)

    val mediaBrowser = MediaBrowserCompat(
        context,
        ComponentName(context, MusicServices::class.java),
        connectionCallback, null
    ).apply {
        connect()
    }

    private inner class ConnectionCallback(private val context: Context) :
        MediaBrowserCompat.ConnectionCallback() {
        override fun onConnected() {
            Timber.i("TAG_MUSIC_PLAYER, onConnected")
            controller = MediaControllerCompat(context, mediaBrowser.sessionToken).apply {
                registerCallback(MediaControllerCallback())
            }
            // Success is posted only after the controller and its callback exist, so an observer
            // reacting to it can already use transportControls.
            connectionResultMutable.value = OneTimeEvent(Resource(Status.SUCCESS, true, null))
        }

        /**
         * Suspension and failure both record a Crashlytics exception and post an error Resource
         * whose data is false.
         */
        override fun onConnectionSuspended() {
            Timber.i("TAG_MUSIC_PLAYER, onConnectionSuspended")
            val tag = "onConnectionSuspended"
            val errMessage = "The connection was suspended"
            val e = Exception("$tag, $errMessage")
            FirebaseCrashlytics.getInstance().recordException(e)
            connectionResultMutable.value = OneTimeEvent(Resource.error(errMessage, false))
        }

        override fun onConnectionFailed() {
            Timber.i("TAG_MUSIC_PLAYER, onConnectionFailed")
            val tag = "onConnectionFailed"
            val errMessage = "Couldn't connect to media browser"
            val e = Exception("$tag, $errMessage")
            FirebaseCrashlytics.getInstance().recordException(e)
            connectionResultMutable.value = OneTimeEvent(Resource.error(errMessage, false))
        }
    }

    val transportControls: MediaControllerCompat.TransportControls?
        get() = controller?.transportControls

    /** The same controls, under the name MainViewModel reads. */
    val transportControls2 get() = transportControls

    val mediaController: MediaControllerCompat? get() = controller

    private inner class MediaControllerCallback : MediaControllerCompat.Callback() {
        /**
         * Time of the last published metadata update; starting at 0 makes the first update always
         * pass the 200 ms check.
         */
        var lastUpdateTime = 0L
        /**
         * Holds the deferred metadata retry and runs it on the thread that created this callback.
         */
        private val metadataHandler = Handler()
        override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
            Timber.i("TAG_MUSIC_PLAYER, onPlaybackStateChanged, state: $state")
            playbackStateMutable.value = state
        }

        override fun onMetadataChanged(metadata: MediaMetadataCompat?) {
            val time = System.currentTimeMillis()
            Timber.d("onMetadataChanged mediaID:${metadata?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)}")
            // Drops any pending retry, so a burst of changes publishes only the newest metadata
            // once the window ends.
            metadataHandler.removeCallbacksAndMessages(null)
            // Defer metadata updates that arrive within 200 ms of the last accepted one
            if (time - lastUpdateTime > 200) {
                lastUpdateTime = time
                // Each accepted change is sent to the service as a custom command with the
                // metadata under METADATA_CHANGED_URI, before metadata observers see it.
                sendCommand(
                    "METADATA_CHANGED", bundleOf("METADATA_CHANGED_URI" to metadata)
                )
                metadataMutable.value = metadata
            } else {
                // Retries just past the window: last accepted at 1000 and a change at 1150 give a
                // delay of 201 − 150 = 51 ms, so the retry at about 1201 sees 201 > 200 and is
                // accepted.
                metadataHandler.postDelayed({ onMetadataChanged(metadata) }, 201 - (time - lastUpdateTime))
            }
        }

        override fun onRepeatModeChanged(repeatMode: Int) {
            Timber.i("TAG_MUSIC_PLAYER, MediaControllerCallback onRepeatModeChanged:$repeatMode")
            this@MusicPlayerController.repeatMode.value = repeatMode
        }

        override fun onShuffleModeChanged(shuffleMode: Int) {
            Timber.i("TAG_MUSIC_PLAYER, MediaControllerCallback onShuffleModeChanged:$shuffleMode")
            this@MusicPlayerController.shuffleMode.value = shuffleMode
        }

        override fun onSessionEvent(event: String?, extras: Bundle?) {
            Timber.i("TAG_MUSIC_PLAYER, onSessionEvent, event: $event, extras: $extras")
            // Only UNKNOWN_ERROR is handled; it becomes an error on commandResult with null data,
            // and other events are only logged.
            when (event) {
                "UNKNOWN_ERROR" -> {
                    commandResultMutable.value = OneTimeEvent(
                        Resource.error(
                            "Couldn't connect to the server. Please check your internet connection.",
                            null
                        )
                    )
                }
            }
        }

        override fun onSessionDestroyed() {
            Timber.i("TAG_MUSIC_PLAYER, onSessionDestroyed")
            // Handled like a suspension: the exception is recorded and connectionResult gets the
            // same error event.
            connectionCallback.onConnectionSuspended()
        }
    }

    /**
     * Returns true whenever the browser reports connected, even while controller is null and the
     * send is skipped; the result receiver only logs the reply.
     */
    fun sendCommand(command: String, parameters: Bundle?): Boolean {
        Timber.d("sendCommand command:$command")
        return if (mediaBrowser.isConnected) {
            controller?.sendCommand(command, parameters, CommandResultReceiver({ resultCode, resultData ->
                Timber.i("TAG_MUSIC_PLAYER, sendCommand, resultCode: $resultCode, resultData: $resultData")
            }, Handler()))
            true
        } else {
            false
        }
    }
}
