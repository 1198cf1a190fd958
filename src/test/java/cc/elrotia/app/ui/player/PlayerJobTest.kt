/*
 * Exercises the player screen against a downloaded song, with media session classes shadowed so
 * playback runs inside Robolectric. openPlayer waits for the mini player bar to show the prepared
 * song, opens the full player and waits again for its title. One test sets shuffle and repeat and
 * toggles the favorite. Another checks that the clock and seek bar advance in a half-hour-offset
 * zone. The third stores the modes before start and checks that they are restored.
 */
package cc.elrotia.app.ui.player

import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.room.Room
import cc.elrotia.app.PlayerStart.app
import cc.elrotia.app.PlayerStart.downloaded
import cc.elrotia.app.PlayerStart.idle
import cc.elrotia.app.PlayerStart.screen
import cc.elrotia.app.PlayerStart.start
import cc.elrotia.app.PlayerStart.waitFor
import cc.elrotia.app.MainActivity
import cc.elrotia.app.db.PlayListDatabase
import cc.elrotia.app.exoplayer.HostMediaController
import cc.elrotia.app.exoplayer.HostMediaSession
import cc.elrotia.app.exoplayer.HostTransportControls
import cc.elrotia.audiodownloader.R
import org.junit.Assert.assertEquals
import org.robolectric.shadows.ShadowDialog
import ui.arrowtoast.ArrowToast
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [HostMediaSession::class, HostMediaController::class, HostTransportControls::class])
class PlayerJobTest {
    /**
     * The getter fetches the preferences on each use, so every read sees what the app has just
     * written.
     */
    private val prefs get() = app.getSharedPreferences("UI_PREF", 0)

    /** Opens the player from the mini player bar once the song is prepared. */
    private fun openPlayer(activity: MainActivity): View {
        // The mini player bar's title changes only once the song is prepared, so waiting here
        // keeps the click from reaching an empty player.
        waitFor("song prepared") { activity.findViewById<TextView>(R.id.text_title).text == "Night Song" }
        activity.findViewById<View>(R.id.layout_player).performClick()
        idle()
        val player = (activity.screen() as PlayerFragment).requireView()
        waitFor("player shows the song") { player.findViewById<TextView>(R.id.text_title).text == "Night Song" }
        return player
    }

    @Test
    fun playerKeepsShuffleAndRepeatAndTogglesFavorite() {
        // The song must exist before start so the app prepares it on launch.
        val song = downloaded("Night Song")
        val activity = start()
        val player = openPlayer(activity)
        // The controller of the app's own session is read so the test can see the modes the player
        // sends to it.
        val session = activity.mainViewModel.musicServiceConnection.mediaController!!
        // With no favorites yet, the player points at its favorite button once a day.
        waitFor("favorite hint") { (ShadowDialog.getLatestDialog() as? ArrowToast.ToastDialog)?.isShowing == true }
        // Showing the hint stores when it was shown, so a later start can skip it within the same
        // day.
        assertEquals(true, prefs.getLong("ADD_FAVORITE_TOAST_DISPLAY_TIME", 0) > 0)
        idle(1500) // the buttons take no click within 1.5 s of the clock's start

        player.findViewById<View>(R.id.image_shuffle).performClick()
        player.findViewById<View>(R.id.image_repeat).performClick()
        // In the media session's constants, 1 is shuffle-all and repeat-one, so one click of each
        // button moves both out of their off state.
        waitFor("modes reach the session") { session.shuffleMode == 1 && session.repeatMode == 1 }
        // -1 as the default proves the value was stored rather than defaulted.
        assertEquals(1, prefs.getInt("PLAYER_SHUFFLE_MODE", -1))
        assertEquals(1, prefs.getInt("PLAYER_REPEAT_MODE", -1))
        assertEquals(1.0f, player.findViewById<View>(R.id.image_shuffle).alpha)
        assertEquals(true, player.findViewById<View>(R.id.image_repeat).isSelected)

        // A second Room instance opens the same "playlist" database so the test can read it;
        // main-thread queries are allowed because the favorites lambda runs on the test thread.
        val playlists = Room.databaseBuilder(app, PlayListDatabase::class.java, "playlist").allowMainThreadQueries().build().playListDao()
        // Playlist id 1 is the one the favorite button fills.
        val favorites = { playlists.getSongsByPlaylistId(1).map { it.title } }
        player.findViewById<View>(R.id.image_favorite).performClick()
        waitFor("song in Favorite") { favorites() == listOf(song.title) }
        idle(2000) // one click per 1.5 s
        player.findViewById<View>(R.id.image_favorite).performClick()
        waitFor("song out of Favorite") { favorites().isEmpty() }
    }

    // The clock and the seek bar follow the song, counted from 00:00 whatever the device's time zone.
    @Test
    fun playerClockFollowsTheSong() {
        val zone = TimeZone.getDefault()
        // Kolkata's offset is five and a half hours, so a clock formatted in local time would not
        // start at 00:00.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"))
        try {
            downloaded("Night Song")
            val activity = start()
            val player = openPlayer(activity)
            idle(1500) // the buttons take no click within 1.5 s of the clock's start
            player.findViewById<View>(R.id.image_play_pause).performClick()
            waitFor("playing") { activity.mainViewModel.playbackState.value?.state == PlaybackStateCompat.STATE_PLAYING }
            waitFor("the clock shows 00:02") { player.findViewById<TextView>(R.id.text_current_time).text == "00:02" }
            // The seek bar counts milliseconds, so two seconds played gives a progress of at least
            // 2000.
            assertEquals(true, player.findViewById<SeekBar>(R.id.seekbar).progress >= 2000)
        } finally {
            // The default zone is process-wide, so it is restored even when the test fails.
            TimeZone.setDefault(zone)
        }
    }

    // What the clicks above stored is put back into the player by the next start.
    @Test
    fun nextStartRestoresStoredModes() {
        // Both modes are stored as 1 before start, the values that one click of each button
        // writes.
        prefs.edit().putInt("PLAYER_SHUFFLE_MODE", 1).putInt("PLAYER_REPEAT_MODE", 1).apply()
        downloaded("Night Song")
        val player = openPlayer(start())
        // The player reads the stored modes after it opens, so this waits rather than asserting at
        // once.
        waitFor("modes restored") { player.findViewById<View>(R.id.image_shuffle).alpha == 1.0f &&
            player.findViewById<View>(R.id.image_repeat).isSelected }
    }
}
