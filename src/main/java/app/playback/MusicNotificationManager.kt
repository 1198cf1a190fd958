/*
 * Sets up the media notification for a media session. The init block creates a
 * MediaControllerCompat from the session token, registers the "music" channel on API 26 and above,
 * and builds a PlayerNotificationManager on that channel. The manager's text and artwork come from
 * the inner MediaDescriptionAdapter, which reads the controller's current metadata each time the
 * notification asks for them. The built manager is exposed as notificationManager.
 */
package app.playback

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import cc.elrotia.audiodownloader.R
import com.google.android.exoplayer2.util.Util
import timber.log.Timber

class MusicNotificationManager(
    private val context: Context,
    sessionToken: MediaSessionCompat.Token,
    listener: PlayerNotificationManager.NotificationListener,
    private val stateListener: () -> Unit) {

    val notificationManager: PlayerNotificationManager

    init {
        val mediaController = MediaControllerCompat(context, sessionToken)

        val mediaDescriptionAdapter = MediaDescriptionAdapter(mediaController)

        if (Util.SDK_INT >= 26) {
            // This local shadows the notificationManager property, so inside this block the name
            // means the system service; the property is assigned only at the end of init.
            val notificationManager: NotificationManager =
                context.getSystemService(
                    Context.NOTIFICATION_SERVICE) as NotificationManager

            // On API 26 and above, the channel must exist before anything is posted on it, and its
            // id must match the "music" id given to the builder below; low importance means the
            // notification is posted without sound.
            val channel = NotificationChannel(
                "music", context.getString(R.string.app_name),
                NotificationManager.IMPORTANCE_LOW)

            channel.description = context.getString(R.string.app_name)

            notificationManager.createNotificationChannel(channel)
        }

        val playerNotificationManager = PlayerNotificationManager.Builder(
            context,
            7788,
            "music")
            .setMediaDescriptionAdapter(mediaDescriptionAdapter)
            .setNotificationListener(listener)
            .setSmallIconResourceId(cc.elrotia.audiodownloader.R.drawable.exo_notification_small_icon)
            .setPlayActionIconResourceId(cc.elrotia.audiodownloader.R.drawable.exo_notification_play)
            .setPauseActionIconResourceId(cc.elrotia.audiodownloader.R.drawable.exo_notification_pause)
            .setStopActionIconResourceId(cc.elrotia.audiodownloader.R.drawable.exo_notification_stop)
            .setRewindActionIconResourceId(cc.elrotia.audiodownloader.R.drawable.exo_notification_rewind)
            .setFastForwardActionIconResourceId(cc.elrotia.audiodownloader.R.drawable.exo_notification_fastforward)
            .setPreviousActionIconResourceId(cc.elrotia.audiodownloader.R.drawable.exo_notification_previous)
            .setNextActionIconResourceId(cc.elrotia.audiodownloader.R.drawable.exo_notification_next)
            .build()

        // Set the small icon and the session token, refreshing a notification that is already shown
        playerNotificationManager.setSmallIcon(2131231028)
        playerNotificationManager.setMediaSessionToken(sessionToken)

        notificationManager = playerNotificationManager
    }

    /**
     * Declared inner so it can use the outer context for Glide and call stateListener.
     */
    inner class MediaDescriptionAdapter(val controller: MediaControllerCompat):
        PlayerNotificationManager.MediaDescriptionAdapter {

        override fun createCurrentContentIntent(player: Player): PendingIntent? {
            Timber.i("TAG_MUSIC_PLAYER, createCurrentContentIntent, player: $player")
            // Tapping the notification opens the session's registered activity; this may be null
            // if the session has none.
            return controller.sessionActivity
        }

        override fun getCurrentContentText(player: Player): CharSequence {
            Timber.i("TAG_MUSIC_PLAYER, getCurrentContentText, player: $player")
            // Always empty, so the notification shows no secondary text line.
            return ""
        }

        override fun getCurrentLargeIcon(player: Player, callback: PlayerNotificationManager.BitmapCallback): Bitmap? {
            Timber.i("TAG_MUSIC_PLAYER, getCurrentLargeIcon, player: $player, callback: $callback")
            val artUrl = controller.metadata.description.iconUri

            // Loading is asynchronous: null is returned at once, so the notification is built
            // first without a large icon, and callback.onBitmap supplies the icon when Glide
            // delivers the bitmap.
            val request = Glide.with(context)
                .asBitmap()
                .load(artUrl)
            request.into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    // Hand the loaded bitmap to the notification for this callback's tag
                    callback.onBitmap(resource)
                }

                // The bitmap is not kept after it is handed over, so there is nothing to release
                // here.
                override fun onLoadCleared(placeholder: Drawable?) {}
            })

            return null
        }

        override fun getCurrentContentTitle(player: Player): CharSequence {
            Timber.i("TAG_MUSIC_PLAYER, getCurrentContentTitle, player: $player")
            // stateListener is called on every title request, before the title is read from the
            // controller's current metadata.
            stateListener()
            return controller.metadata.description.title.toString()
        }
    }
}
