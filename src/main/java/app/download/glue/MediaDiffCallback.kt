/*
 * Diffs two lists for DiffUtil; item identity is plain equality for every kind, while kind picks
 * which fields decide whether contents changed.
 */
package app.download.glue

import androidx.recyclerview.widget.DiffUtil
import cc.elrotia.app.dto.ArtistItem
import cc.elrotia.app.dto.TrackListItem
import cc.elrotia.app.vo.DeviceMedia

// 用于DeviceMedia、TrackListItem、ArtistItem的DiffCallback

class MediaDiffCallback(
    private val oldList: List<Any>,
    private val newList: List<Any>,
    private val kind: Int, // 0: DeviceMedia, 1: TrackListItem, 2: ArtistItem
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldList.size
    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // All three branches are the same equals check, so identity depends only on each class's
        // equals.
        return when (kind) {
            0 -> oldList[oldItemPosition] == newList[newItemPosition]
            1 -> oldList[oldItemPosition] == newList[newItemPosition]
            else -> oldList[oldItemPosition] == newList[newItemPosition]
        }
    }

    /**
     * Casts assume each list holds only the type for its kind; a mismatch throws
     * ClassCastException.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return when (kind) {
            0 -> {
                val oldItem = oldList[oldItemPosition] as DeviceMedia
                val newItem = newList[newItemPosition] as DeviceMedia
                // DeviceMedia rows count unchanged only if id, title, artist, album, cover,
                // contentUri, lastModified and duration all match; filePath is not compared.
                oldItem.id == newItem.id && oldItem.title == newItem.title && oldItem.artistName == newItem.artistName &&
                    oldItem.albumId == newItem.albumId && oldItem.albumName == newItem.albumName &&
                    oldItem.coverPath == newItem.coverPath && oldItem.contentUri == newItem.contentUri &&
                    oldItem.lastModified == newItem.lastModified && oldItem.duration == newItem.duration
            }
            1 -> {
                val oldItem = oldList[oldItemPosition] as TrackListItem
                val newItem = newList[newItemPosition] as TrackListItem
                // Tracks are compared by url alone, so changes to other fields keep the old row.
                oldItem.url == newItem.url
            }
            else -> {
                val oldItem = oldList[oldItemPosition] as ArtistItem
                val newItem = newList[newItemPosition] as ArtistItem
                // Artists are compared by the artist field alone.
                oldItem.artist == newItem.artist
            }
        }
    }
}
