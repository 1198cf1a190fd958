/*
 * Shows device songs as rows with a checkbox, cover image, title and source line, for picking
 * songs to add to a playlist. Rows come from the item_add_songs layout, whose four child views are
 * found by id and wrapped in a SongViewHolder. Binding reads the DeviceMedia at the holder's
 * adapter position from mediaList. A row whose media is already in the playlist is shown checked
 * and locked. Any other row is clickable and mirrors its isSelected flag.
 */
package app.ui.library

import android.view.View
import androidx.viewbinding.ViewBindings
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.download.loadThumbnail
import app.trending.ItemViewHolder
import app.ui.listeners.FragmentClickListener
import cc.elrotia.app.vo.DeviceMedia
import cc.elrotia.audiodownloader.R

class DeviceMediaAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Backing list of rows, filled and changed from outside. Both the count and binding read it,
     * so a change only reaches the screen after a matching RecyclerView notify call.
     */
    val mediaList: MutableList<DeviceMedia> = ArrayList()

    /** The list under the name FragmentObserver reads. */
    @JvmField
    val items: MutableList<DeviceMedia> = mediaList

    /**
     * Receiver for checkbox changes, set by the host and nullable until then.
     */
    @JvmField
    var listener: OnSongCheckedListener? = null

    override fun getItemCount(): Int = mediaList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_add_songs, parent, false)
        // Tracks the id being looked up so the exception below names the first missing view. For
        // example, if the checkbox is found but the cover is not, the message names
        // item_image_cover.
        var missingId = R.id.item_checkbox
        val checkBox = ViewBindings.findChildViewById<View>(view, R.id.item_checkbox) as CheckBox?
        if (checkBox != null) {
            missingId = R.id.item_image_cover
            val coverImage = ViewBindings.findChildViewById<View>(view, R.id.item_image_cover) as ImageView?
            if (coverImage != null) {
                missingId = R.id.item_text_source
                val sourceText = ViewBindings.findChildViewById<View>(view, R.id.item_text_source) as TextView?
                if (sourceText != null) {
                    missingId = R.id.item_text_title
                    val titleText = ViewBindings.findChildViewById<View>(view, R.id.item_text_title) as TextView?
                    if (titleText != null) {
                        // The root is cast to ConstraintLayout, so the layout's root must be one
                        // or this throws ClassCastException.
                        val binding = ItemViewHolder(view as ConstraintLayout, checkBox, coverImage, sourceText, titleText)
                        return SongViewHolder(binding)
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as SongViewHolder
        // Reads by bindingAdapterPosition rather than the position argument.
        var media = mediaList[holder.bindingAdapterPosition]

        // An empty coverPath skips loadThumbnail and shows the default library image directly.
        if (media.coverPath.isNotEmpty()) {
            loadThumbnail(holder.coverImage, media.coverPath, "", R.drawable.ic_library_default_img, false)
        } else {
            holder.coverImage.setImageResource(R.drawable.ic_library_default_img)
        }

        holder.titleText.text = media.title
        // With no album name the line is the unknown string. Otherwise it is the source string, a
        // hyphen and the album name, so album Hits gives the source text followed by -Hits.
        holder.sourceText.text = when {
            media.albumName.isEmpty() -> "${holder.sourceText.resources.getString(R.string.unknown)}"
            else -> "${holder.sourceText.resources.getString(R.string.source)}" +
                    "-${media.albumName}"
        }

        // The old check listener is removed first because this holder may be recycled from another
        // row. Setting isChecked below would otherwise fire that row's listener with this row's
        // state.
        holder.checkBox.setOnCheckedChangeListener(null)
        if (media.isExistInPlaylist) {
            // media is already exist on current playlist So need to disable click event
            holder.itemView.setOnClickListener(null)
            holder.checkBox.isEnabled = false
            holder.checkBox.isChecked = true
        } else {
            holder.itemView.setOnClickListener(FragmentClickListener(holder))
            holder.checkBox.isEnabled = true
            holder.checkBox.isChecked = media.isSelected
        }

        // Attached only after the checkbox state is set, so the binding itself raises no change
        // event.
        holder.checkBox.setOnCheckedChangeListener(PlaylistItemCheckListener(this, holder, media))
    }

    interface OnSongCheckedListener {

        fun onSongChecked(position: Int, media: DeviceMedia, isChecked: Boolean)

    }

    /**
     * Holds the four row views taken from ItemViewHolder, cast to the types the binder uses.
     */
    inner class SongViewHolder(binding: ItemViewHolder) : RecyclerView.ViewHolder(binding.rootLayout) {

        @JvmField
        val checkBox: CheckBox = binding.title as CheckBox
        val coverImage: ImageView = binding.resolver as ImageView
        val titleText: TextView = binding.iconView as TextView
        val sourceText: TextView = binding.items as TextView
    }
}
