/*
 * Bottom sheet offering play, add-songs and delete actions for one playlist passed in its
 * arguments. onCreateView inflates the dialog layout and keeps a StatsBinding of its three
 * buttons. onViewCreated reads the PlaylistWithSongs argument, hides actions that do not apply,
 * and wires each button to a click listener given the sheet and the playlist. The binding and
 * listener exist only between onCreateView and onDestroyView, which clears both.
 */
package app.ui.library

import androidx.viewbinding.ViewBindings
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.download.glue.DialogClickListener
import app.download2.ClickListener
import app.trending.StatsBinding
import app.ui.listeners.ItemClickListener
import cc.elrotia.app.vo.PlaylistEntity
import cc.elrotia.app.vo.PlaylistWithSongs
import cc.elrotia.app.vo.SongEntity
import cc.elrotia.audiodownloader.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class PlaylistMoreOptionsSheet : BottomSheetDialogFragment() {

    /**
     * Called each time the view is created.
     */
    override fun onCreateView(inflater: LayoutInflater,
                    container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val view = inflater.inflate(R.layout.dialog_playlist_more_option, container, false)
        // Holds the id being looked up so the thrown message names the first missing button. If
        // addSongBtn is found but deleteBtn is not, the message names deleteBtn.
        var missingId = R.id.addSongBtn
        val addSongBtn = ViewBindings.findChildViewById<View>(view, R.id.addSongBtn) as TextView?
        if (addSongBtn != null) {
            missingId = R.id.deleteBtn
            val deleteBtn = ViewBindings.findChildViewById<View>(view, R.id.deleteBtn) as TextView?
            if (deleteBtn != null) {
                missingId = R.id.playBtn
                val playBtn = ViewBindings.findChildViewById<View>(view, R.id.playBtn) as TextView?
                if (playBtn != null) {
                    // All three buttons were found by this point, so the binding holds no null
                    // views.
                    this.binding = StatsBinding(view as ConstraintLayout, addSongBtn, deleteBtn, playBtn, 1)
                    return binding!!.root
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // If the argument is absent, nothing is hidden or wired and the buttons stay without click
        // listeners.
        val playlistWithSongs = arguments?.getParcelable<PlaylistWithSongs>("arg_playlist_with_songs")
        playlistWithSongs?.apply {
            // A playlist with no songs has its valueView hidden.
            if (songs.isEmpty()) {
                binding!!.valueView.visibility = View.GONE
            }

            // Only an exact match on the name Favorite hides subtitleView; any other name keeps
            // it.
            if (playlistEntity.playlistName == "Favorite") {
                binding!!.subtitleView.visibility = View.GONE
            }

            /**
             * It will play full playlist songs.
             */
            binding!!.valueView.setOnClickListener(ItemClickListener(this@PlaylistMoreOptionsSheet, playlistWithSongs))

            /**
             * It will open add songs screen where user can add some new songs to this playlist
             */
            binding!!.titleView.setOnClickListener(DialogClickListener(this@PlaylistMoreOptionsSheet, playlistWithSongs))

            /**
             * It will delete this playlist
             */
            binding!!.subtitleView.setOnClickListener(ClickListener(this@PlaylistMoreOptionsSheet, this))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Any binding!! use after this point would throw, so only code running between view
        // creation and destruction may touch it.
        this.binding = null
        this.listener = null
    }

    /**
     * Set in onCreateView and cleared in onDestroyView. onViewCreated relies on that order for its
     * non-null assertions.
     */
    var binding: StatsBinding? = null

    @JvmField
    var listener: PlaylistMoreOptionsListener? = null
    companion object

    /**
     * Play and delete receive the playlist row; add receives a list of songs.
     */
    interface PlaylistMoreOptionsListener {

        fun onPlayPlaylist(playlist: PlaylistEntity)
        fun onDeletePlaylist(playlist: PlaylistEntity)
        fun onAddSongs(songs: List<SongEntity>)
    }

}
