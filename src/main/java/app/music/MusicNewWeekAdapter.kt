/*
 * Lists songs followed by one footer row. Each song row shows a thumbnail, text fields and a
 * compact view count, and taps send the song's videoId to the listener. The items list is public
 * and filled by callers directly. No method here calls notify.
 */
package app.music

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.download.setDebouncedClickListener
import app.trending.ItemMusicPlaylistBinding
import app.trending.MusicThisWeekFooterBinding
import cc.elrotia.app.dto.MusicNewWeekItem
import cc.elrotia.audiodownloader.R
import com.bumptech.glide.Glide
import java.math.RoundingMode
import java.text.DecimalFormat
import kotlin.math.ln
import kotlin.math.pow

class MusicNewWeekAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField val items: MutableList<MusicNewWeekItem> = mutableListOf()
    var listener: OnSongClickListener? = null

    companion object {}

    // One extra row for the footer when the list is not empty
    override fun getItemCount() = if (items.size == 0) 0 else items.size + 1

    /**
     * The footer is the last row. For example, with 3 items, positions 0 to 2 are songs (type 1)
     * and position 3 is the footer (type 2).
     */
    override fun getItemViewType(position: Int): Int = when (position) {
        items.size -> 2
        else -> 1
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (holder) {
            is MusicItemViewHolder -> {
                val item = items[position]
                // Decoding at 100×100 keeps memory low for the small cover.
                val request = Glide.with(holder.itemView).load(item.thumbnails)
                    .override(100, 100)
                    .placeholder(R.drawable.img_placeholder)
                request.into(holder.cover)

                holder.duration.text = item.duration
                holder.title.text = item.title
                holder.author.text = item.author
                val n = item.viewCount.toLong()
                // Counts under 1000 are shown as is. For example, 12345 becomes 12.345, which
                // FLOOR cuts to "12.34k". Both formats follow the device locale, so the decimal
                // separator may be a comma.
                val viewCountTerm = if (n < 1000) {
                    n.toString()
                } else if (n < 1000000) {
                    val df = DecimalFormat("0.00")
                    df.roundingMode = RoundingMode.FLOOR
                    (df.format(n / 1000.toDouble())) + "k"
                } else {
                    // The exponent is the number of whole thousands steps, and exp - 1 indexes the
                    // suffix letters. For example, 2,500,000 gives about 2.12, truncated to 2, so
                    // the output is "2.50M". Unlike the k branch, %.2f rounds rather than floors.
                    val exp = (ln(n.toDouble()) / ln(1000.0)).toInt()
                    println("exp:$exp")
                    (String.format(
                        "%.2f%c",
                        n / 1000.0.pow(exp),
                        "kMGTPE"[exp - 1]
                    )).toString()
                }
                holder.viewCount.text = "Views: $viewCountTerm"

                // The listener is read at click time, so a listener attached later still receives
                // taps.
                holder.itemView.setDebouncedClickListener {
                    listener?.onSongClick(item.videoId)
                }
            }

            is FooterViewHolder -> {
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when (viewType) {
            // View type 2 is produced only for the footer position in getItemViewType.
            2 -> FooterViewHolder(
                MusicThisWeekFooterBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            else -> MusicItemViewHolder(
                ItemMusicPlaylistBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }

    inner class MusicItemViewHolder(binding: ItemMusicPlaylistBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val cover = binding.itemImageCover
        val title = binding.itemTextTitle
        val duration = binding.itemTextDuration
        val viewCount: TextView = binding.textViewCount
        val author: TextView = binding.textAuthor
    }

    inner class FooterViewHolder(binding: MusicThisWeekFooterBinding) :
        RecyclerView.ViewHolder(binding.root)

    interface OnSongClickListener {
        fun onSongClick(value: String)
    }
}
