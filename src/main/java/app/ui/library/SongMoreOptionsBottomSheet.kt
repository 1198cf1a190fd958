/*
 * Bottom sheet of per-song actions. onCreateView inflates the playlist-detail options layout,
 * checks that the add, remove and share buttons exist and wraps them in a StatsBinding.
 * onViewCreated then reads a SongEntity from the arguments and attaches one click listener per
 * button, each given this sheet and the song. The binding exists only between onCreateView and
 * onDestroyView, which also clears listener, so the host sets listener again whenever the view is
 * recreated.
 */
package app.ui.library

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.download.glue.DialogClickListener
import app.download.glue.ItemClickListener
import app.download2.ClickListener
import app.trending.StatsBinding
import cc.elrotia.app.vo.SongEntity
import cc.elrotia.audiodownloader.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class SongMoreOptionsBottomSheet : BottomSheetDialogFragment() {
    private var binding: StatsBinding? = null
    var listener: OnSongMoreOptionsListener? = null

    companion object
    {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_playlist_detail_more_option, container, false)
        // Tracks the id being looked up so a missing view can be reported by name
        var id = R.id.addToPlaylistBtn
        // Each view found moves id on to the next one to check.
        val addToPlaylistBtn = ViewBindings.findChildViewById<TextView>(view, R.id.addToPlaylistBtn)
        if (addToPlaylistBtn != null) {
            id = R.id.removeBtn
            val removeBtn = ViewBindings.findChildViewById<TextView>(view, R.id.removeBtn)
            if (removeBtn != null) {
                id = R.id.shareBtn
                val shareBtn = ViewBindings.findChildViewById<TextView>(view, R.id.shareBtn)
                if (shareBtn != null) {
                    // subtitleView's handler (ItemClickListener) asks for the share, valueView's
                    // (ClickListener) for the removal.
                    binding = StatsBinding(view as ConstraintLayout, addToPlaylistBtn, shareBtn, removeBtn, 0)
                    // Returns the inflated layout itself as the sheet's view.
                    return binding!!.root
                }
            }
        }
        // Reached only when one of the three lookups returned null; getResourceName turns that id
        // into its full name for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops view references once the view is gone; listener is cleared too.
        binding = null
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With no song in the arguments no button gets a listener, so taps do nothing.
        val song = arguments?.getParcelable<SongEntity>("arg_song_entity")
        song?.let { entity ->
            binding!!.titleView.setOnClickListener(DialogClickListener(this, entity))
            binding!!.valueView.setOnClickListener(ClickListener(this, entity))
            binding!!.subtitleView.setOnClickListener(ItemClickListener(this, entity))
        }
    }

    interface OnSongMoreOptionsListener {
        fun onPlayNext(song: SongEntity)
        fun onAddToPlaylist(song: SongEntity)
        fun onShare(song: SongEntity)
    }
}
