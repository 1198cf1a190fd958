/*
 * Shows a mutable list of songs in a RecyclerView, choosing a row layout from each song's
 * dataSource: 1 gets the download layout with size, extension and abr columns, any other value the
 * device-media layout with an album source line. Each bound row passes its playing state to
 * updatePlayerViews, based on whether its filePath equals currentFilePath, and a non-null result
 * becomes playingPosition. setPlayingFilePath changes that state and refreshes the newly playing
 * row and the one recorded before it. Row taps and control-button taps go to the optional
 * listener.
 */
package app.ui.library

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.download.formatCount
import app.download.formatMegabytes
import app.download.loadThumbnail
import app.download.setDebouncedClickListener
import app.download.updatePlayerViews
import app.trending.DeviceMediaItemBinding
import app.trending.ItemDownloadBinding
import cc.elrotia.app.vo.SongEntity
import cc.elrotia.audiodownloader.R
import java.io.File

class SongListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField
    var listener: OnSongActionListener? = null
    @JvmField
    val songs = mutableListOf<SongEntity>()
    @JvmField
    var playing = false
    @JvmField
    var paused = false
    @JvmField
    var currentFilePath = ""
    /**
     * Adapter index of the row last recorded as playing, or -1 when none; setPlayingFilePath uses
     * the old value to refresh that row.
     */
    var playingPosition = -1

    override fun getItemViewType(position: Int): Int {
        // The view type is the song's dataSource value, which onCreateViewHolder maps to a holder.
        return songs[position].dataSource
    }

    override fun getItemCount(): Int {
        return songs.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            1 -> {
                return VideoViewHolder(ItemDownloadBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }

            2 -> {
                return AudioViewHolder(
                        DeviceMediaItemBinding.inflate(
                                LayoutInflater.from(parent.context),
                                parent,
                                false
                        )
                )
            }
        }
        // Values other than 1 and 2 also get the audio layout, so every view type has a holder.
        return AudioViewHolder(DeviceMediaItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is VideoViewHolder -> {
                val song = songs[position]
                loadThumbnail(holder.coverImage, song.coverPath, song.url, 0)
                holder.titleText.text = song.title
                // File.length returns 0 for a missing file, so a deleted download shows a zero
                // size and takes the dimmed styling below.
                val size = File(song.filePath).length()
                val sizeText = size.formatMegabytes() + "MB"
                holder.sizeText.text = sizeText
                val context = holder.itemView.context
                val alpha: Float
                val color: Int
                // Both branches set color and alpha, so a recycled row does not keep a previous
                // song's dimming; only a size of 0 or less dims.
                if (size <= 0) {
                    color = context.resources.getColor(R.color.mine_shaft_30)
                    alpha = 0.5f
                } else {
                    color = context.resources.getColor(R.color.text)
                    alpha = 1f
                }
                holder.coverImage.alpha = alpha
                holder.titleText.setTextColor(color)
                holder.sizeText.setTextColor(color)
                holder.extensionText.setTextColor(color)
                holder.pixelsText.setTextColor(color)
                val formatText = song.fileExtension.uppercase()
                holder.extensionText.text = formatText
                // An abr of 0 leaves the column empty instead of showing a zero count.
                val pixelText = if (song.abr == 0) "" else song.abr.formatCount()
                holder.pixelsText.text = pixelText
                holder.itemView.setDebouncedClickListener {
                    listener?.onItemClick(song)
                }
                holder.controlButton.setOnClickListener {
                    // onMoreClick gets the position captured at this bind.
                    listener?.onMoreClick(position, song)
                }
                updatePlayerViews(holder.playingBg,
                        holder.playingBar,
                        holder.playingMask,
                        holder.playingIcon,
                        position,
                        playing,
                        song.filePath == currentFilePath,
                        paused)?.let { playingPosition = it }
            }

            is AudioViewHolder -> {
                val song = songs[position]
                // Without a cover path the default image is set directly instead of going through
                // loadThumbnail.
                if (song.coverPath.isNotEmpty()) {
                    loadThumbnail(
                            holder.coverImage,
                            song.coverPath,
                            "",
                            placeHolder = R.drawable.ic_library_default_img
                    )
                } else {
                    holder.coverImage.setImageResource(R.drawable.ic_library_default_img)
                }
                holder.titleText.text = song.title
                // An empty album name shows the unknown string; otherwise the source label and
                // album are joined, so album Live gives the source label, a hyphen, then Live.
                val sourceText =
                        if (song.albumName.isEmpty()) holder.sourceText.resources.getString(R.string.unknown) else {
                            holder.sourceText.resources.getString(R.string.source) + "-" + song.albumName
                        }
                holder.sourceText.text = sourceText
                holder.itemView.setDebouncedClickListener {
                    listener?.onItemClick(song)
                }
                holder.controlButton.setOnClickListener {
                    listener?.onMoreClick(position, song)
                }
                updatePlayerViews(
                        holder.playingBg, holder.playingBar, holder.playingMask, holder.playingIcon,
                        position, playing, song.filePath == currentFilePath, paused
                )?.let { playingPosition = it }
            }
        }
    }

    /**
     * Records the file and flags, then walks songs with a counter incremented before the check, so
     * position - 1 is the matching index. For a match it moves playingPosition there and notifies
     * that row and the previous one; with playingPosition 4 and a match at index 2, rows 2 and 4
     * refresh and playingPosition becomes 2. With no match nothing is notified.
     */
    fun setPlayingFilePath(filePath: String, isPlaying: Boolean, isPaused: Boolean) {
        currentFilePath = filePath
        playing = isPlaying
        paused = isPaused
        var position = 0
        for (song in songs) {
            position++
            if (song.filePath == currentFilePath) {
                val lastPlayingPosition = playingPosition
                playingPosition = position - 1
                notifyItemChanged(position - 1)
                // -1 means no earlier row was recorded, so only the new row needs refreshing.
                if (lastPlayingPosition != -1) {
                    notifyItemChanged(lastPlayingPosition)
                }
            }
        }
    }

    /**
     * Caches the download row's views, including the four overlay views handed to
     * updatePlayerViews.
     */
    inner class VideoViewHolder(binding: ItemDownloadBinding) : RecyclerView.ViewHolder(binding.root) {
        val coverImage: ImageView = binding.itemImageCover
        val titleText: TextView = binding.itemTextTitle
        val sizeText: TextView = binding.textSize
        val extensionText: TextView = binding.textExtension
        val pixelsText: TextView = binding.textPixels
        val controlButton: ImageButton = binding.itemButtonControl
        val playingBg: View = binding.viewPlayingBg
        val playingBar: View = binding.viewPlayingBar
        val playingMask: View = binding.viewPlayingMask
        val playingIcon: View = binding.viewPlayingIcon
    }

    /**
     * Same overlay views as the download row, with a source line in place of the size, extension
     * and abr columns.
     */
    inner class AudioViewHolder(binding: DeviceMediaItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val playingBg: View = binding.viewPlayingBg as View
        val playingBar: View = binding.viewPlayingBar as View
        val playingMask: View = binding.viewPlayingMask as View
        val playingIcon: View = binding.viewPlayingIcon as View
        val coverImage: ImageView = binding.itemImageCover as ImageView
        val titleText: TextView = binding.itemTextTitle as TextView
        val sourceText: TextView = binding.itemTextSource as TextView
        val controlButton: ImageButton = binding.itemButtonControl as ImageButton
    }

    /**
     * Implemented by the host; onMoreClick also receives the bound adapter position.
     */
    interface OnSongActionListener {
        fun onItemClick(song: SongEntity)
        fun onMoreClick(position: Int, song: SongEntity)
    }
}
