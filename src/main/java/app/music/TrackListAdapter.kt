/*
 * Shows a ranked list of tracks, with a number, cover, name and artist on each row. submitList
 * diffs the incoming list against the current one, replaces the adapter's own copy, then
 * dispatches the changes. onBindViewHolder colours each row by its position so that the top three
 * stand out. Clicks go to ClickListener along with this adapter and the item, and callers may set
 * the public listener, whose callback takes a URL.
 */
package app.music

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.trending.ItemMusicPlaylistBinding
import app.download.glue.MediaDiffCallback
import app.download.loadThumbnail
import app.download.toThumbnailUrl
import app.download2.ClickListener
import cc.elrotia.app.dto.TrackListItem
import cc.elrotia.audiodownloader.R

class TrackListAdapter : RecyclerView.Adapter<TrackListAdapter.TrackViewHolder>() {
    /**
     * This is the adapter's own copy of the shown tracks; only submitList changes it, copying the
     * elements in, so a caller's list is never held directly.
     */
    private val items: MutableList<TrackListItem> = java.util.ArrayList()
    var listener: OnTrackClickListener? = null

    interface OnTrackClickListener {
        fun onTrackClick(url: String)
    }

    fun submitList(data: List<TrackListItem>) {
        // The diff is computed before items is replaced, so it compares the current rows with
        // data. The result is dispatched only after items holds the new list, so getItemCount
        // already reports the new size when RecyclerView reacts to the updates.
        val diff = DiffUtil.calculateDiff(MediaDiffCallback(items.toList(), data, 1))
        items.clear()
        items.addAll(data)
        diff.dispatchUpdatesTo(AdapterListUpdateCallback(this))
        // A row that only moved keeps the rank number and colour of its old position, so every
        // row is rebound.
        notifyItemRangeChanged(0, items.size)
    }

    override fun getItemCount(): Int = items.size

    inner class TrackViewHolder(binding: ItemMusicPlaylistBinding) : RecyclerView.ViewHolder(binding.root) {
        val layoutNumber: RelativeLayout = binding.layoutNumber
        val textNumber: TextView = binding.textNumber
        val itemImageCover: ImageView = binding.itemImageCover
        val textSongName: TextView = binding.textSongName
        val textArtist: TextView = binding.textArtist
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrackViewHolder {
        val binding = ItemMusicPlaylistBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TrackViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TrackViewHolder, position: Int) {
        val item = items[position]
        // Rank styling depends only on position: positions 0, 1 and 2 each get their own
        // background colour with white numbers, and every later row shares one background with a
        // darker number colour. Each branch sets both properties, so a recycled row never keeps
        // the colours of its previous position.
        when (position) {
            0 -> {
                holder.layoutNumber.setBackgroundColor(Color.parseColor("#2887ec"))
                holder.textNumber.setTextColor(holder.itemView.resources.getColor(R.color.white))
            }
            1 -> {
                holder.layoutNumber.setBackgroundColor(Color.parseColor("#4395ec"))
                holder.textNumber.setTextColor(holder.itemView.resources.getColor(R.color.white))
            }
            2 -> {
                holder.layoutNumber.setBackgroundColor(Color.parseColor("#3680ce"))
                holder.textNumber.setTextColor(holder.itemView.resources.getColor(R.color.white))
            }
            else -> {
                holder.layoutNumber.setBackgroundColor(Color.parseColor("#f5f5f5"))
                holder.textNumber.setTextColor(Color.parseColor("#11355c"))
            }
        }
        // The cover address is derived from the track URL, and loadThumbnail receives the track
        // URL alongside it.
        val coverUrl = toThumbnailUrl(item.url)
        loadThumbnail(holder.itemImageCover, coverUrl, item.url, R.drawable.img_placeholder, false)
        // Ranks are one-based, so the row at position 0 shows 1.
        holder.textNumber.text = (position + 1).toString()
        holder.textSongName.text = item.name
        holder.textArtist.text = item.artist
        holder.itemView.setOnClickListener(ClickListener(this, item))
    }
}
