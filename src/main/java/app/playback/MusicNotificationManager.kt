package app.playback

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import androidx.lifecycle.i_2
import com.google.android.exoplayer2.v_2
import com.umeng.umzid.R
import m8.x_2
import pj.a_2

/**
 * Creates the notification channel and a player notification bound to the given session token;
 * title, icon and content intent come from that session's controller.
 */
class MusicNotificationManager(
    private val context: Context,
    sessionToken: MediaSessionCompat.Token,
    listener: k8.c_2.f_2,
    private val stateListener: () -> Unit) {

    private val notificationManager: k8.c_2

    init {
        val mediaController = MediaControllerCompat(context, sessionToken)

        val mediaDescriptionAdapter = MediaDescriptionAdapter(mediaController)

        // NotificationChannel needs API 26 or later; the channel is created only under this check.
        if (x_2.a >= 26) {
            val notificationManager: NotificationManager =
                context.getSystemService(
                    Context.NOTIFICATION_SERVICE) as NotificationManager

            val channel = NotificationChannel(
                "music", context.getString(R.string.app_name),
                NotificationManager.IMPORTANCE_LOW)

            channel.description = context.getString(R.string.app_name)

            notificationManager.createNotificationChannel(channel)
        }

        // Uses the "music" channel id created above; the two must stay equal.
        val playerNotificationManager = k8.c_2(
            context,
            "music",
            7788,
            mediaDescriptionAdapter,
            listener,
            null,
            cc.elrotia.audiodownloader.R.drawable.exo_notification_small_icon,
            cc.elrotia.audiodownloader.R.drawable.exo_notification_play,
            cc.elrotia.audiodownloader.R.drawable.exo_notification_pause,
            cc.elrotia.audiodownloader.R.drawable.exo_notification_stop,
            cc.elrotia.audiodownloader.R.drawable.exo_notification_rewind,
            cc.elrotia.audiodownloader.R.drawable.exo_notification_fastforward,
            cc.elrotia.audiodownloader.R.drawable.exo_notification_previous,
            cc.elrotia.audiodownloader.R.drawable.exo_notification_next,
            null)

        // Set the small icon and the session token, refreshing a notification that is already shown
        if (playerNotificationManager.C != 2131231028) {
            playerNotificationManager.C = 2131231028
            if (playerNotificationManager.s) {
                playerNotificationManager.b()
            }
        }
        // The token is set, and a shown notification refreshed, only when it differs from the
        // current one.
        if (!x_2.a(playerNotificationManager.u, sessionToken)) {
            playerNotificationManager.u = sessionToken
            if (playerNotificationManager.s) {
                playerNotificationManager.b()
            }
        }

        notificationManager = playerNotificationManager
    }

    inner class MediaDescriptionAdapter(val controller: MediaControllerCompat):
        k8.c_2.d_2 {

        override fun a(player: v_2): PendingIntent? {
            a_2.a.c("TAG_MUSIC_PLAYER, createCurrentContentIntent, player: $player")
            // Assumes the controller uses MediaControllerImplApi21; any other implementation
            // throws ClassCastException here.
            return (controller.a as MediaControllerCompat.MediaControllerImplApi21).a.sessionActivity
        }

        override fun d(player: v_2): CharSequence {
            a_2.a.c("TAG_MUSIC_PLAYER, getCurrentContentText, player: $player")
            // Content text is always empty.
            return ""
        }

        override fun b(player: v_2, callback: k8.c_2.b_2): Bitmap? {
            a_2.a.c("TAG_MUSIC_PLAYER, getCurrentLargeIcon, player: $player, callback: $callback")
            val artUrl = controller.a().b().f

            val request = i_2.z(context)
                .k(Bitmap::class.java)
                .B_2(com.bumptech.glide.i_2.k)
                .L(artUrl)
            request.H(object : b5.c_2<Bitmap>() {
                override fun c(resource: Bitmap, transition: c5.b_2<in Bitmap>?) {
                    // Hand the loaded bitmap to the notification for this callback's tag
                    notificationManager.g.obtainMessage(1, callback.a, -1, resource).sendToTarget()
                }

                override fun i(placeholder: Drawable?) {}
            }, null, request, e5.e_2.a)

            // Returns null at once; the bitmap is handed over later from the target above when
            // loading finishes.
            return null
        }

        override fun c(player: v_2): CharSequence {
            a_2.a.c("TAG_MUSIC_PLAYER, getCurrentContentTitle, player: $player")
            // stateListener runs every time the title is requested, before the title is returned.
            stateListener()
            return controller.a().b().b.toString()
        }
    }
}
