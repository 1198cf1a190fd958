/*
 * Shows DeviceMedia rows in a RecyclerView and marks which one is playing. Callers fill items
 * directly and call updatePlayingState when playback changes; that stores the path and flags, then
 * notifies the matching row and the previously playing one. onBindViewHolder reads those fields,
 * hands them to updatePlayerViews to style the row, and records the position it returns. Clicks on
 * a row or its control button go to the optional listener.
 */
package app.download.glue

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.download.loadThumbnail
import app.download.setDebouncedClickListener
import app.download.updatePlayerViews
import app.trending.DeviceMediaItemBinding
import cc.elrotia.app.vo.DeviceMedia
import cc.elrotia.audiodownloader.R

class MediaAdapter : RecyclerView.Adapter<MediaAdapter.MediaViewHolder>() {

    interface MediaListener {
        fun onMediaClick(item: DeviceMedia)
        fun onControlClick(position: Int, item: DeviceMedia)
    }

    var listener: MediaListener? = null
    @JvmField val items = mutableListOf<DeviceMedia>()
    @JvmField var playing = false
    @JvmField var loading = false
    /**
     * Matched against each item's filePath in bind and updatePlayingState to find the playing row.
     */
    @JvmField var playingFilePath = ""
    /**
     * Row last recorded as playing, -1 when none; kept so the old row can be redrawn when playback
     * moves.
     */
    private var playingPosition = -1

    inner class MediaViewHolder(binding: DeviceMediaItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val cover: ImageView = binding.itemImageCover
        val title: TextView = binding.itemTextTitle
        val source: TextView = binding.itemTextSource
        val control: ImageButton = binding.itemButtonControl
        val playingBg: View = binding.viewPlayingBg
        val playingBar: View = binding.viewPlayingBar
        val playingMask: View = binding.viewPlayingMask
        val playingIcon: View = binding.viewPlayingIcon
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: MediaViewHolder, position: Int) {
        val item = items[position]

        // 设置缩略图
        if (item.coverPath.isNotEmpty()) {
            loadThumbnail(holder.cover, item.coverPath, "", R.drawable.ic_library_default_img, false)
        } else {
            // 加载默认图
            holder.cover.setImageResource(R.drawable.ic_library_default_img)
        }

        // 设置标题
        holder.title.text = item.title

        // Without an album name the source line shows the unknown string; otherwise the source
        // string, a hyphen and the album name.
        val text = if (item.albumName.isEmpty()) {
            holder.source.resources.getString(R.string.unknown)
        } else {
            holder.source.resources.getString(R.string.source) + "-" + item.albumName
        }
        holder.source.text = text

        // 设置主视图点击事件
        holder.itemView.setDebouncedClickListener {
            listener?.onMediaClick(item)
        }

        holder.control.setOnClickListener {
            listener?.onControlClick(position, item)
        }

        // 更新播放状态
        val newPlayingPosition = updatePlayerViews(
            holder.playingBg, holder.playingBar, holder.playingMask, holder.playingIcon,
            position, playing, item.filePath == playingFilePath, loading
        )
        // A null result from updatePlayerViews leaves the recorded playing position as it was.
        if (newPlayingPosition != null) {
            playingPosition = newPlayingPosition
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaViewHolder {
        val binding = DeviceMediaItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MediaViewHolder(binding)
    }

    fun updatePlayingState(filePath: String, playing: Boolean, loading: Boolean) {
        this.playingFilePath = filePath
        this.playing = playing
        this.loading = loading

        // Every row whose filePath matches is redrawn; with duplicate paths the last match ends up
        // as playingPosition.
        items.forEachIndexed { index, item ->
            if (item.filePath == filePath) {

                val prevPlayingPosition = playingPosition
                playingPosition = index

                notifyItemChanged(index)

                // Redraws the previous row so its playing marks update; if it equals index, that
                // row is simply notified twice.
                if (prevPlayingPosition != -1) {
                    notifyItemChanged(prevPlayingPosition)
                }
            }
        }
    }
}
