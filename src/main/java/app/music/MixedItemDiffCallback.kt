/*
 * Tells RecyclerView's DiffUtil how two lists of one item class differ, so an adapter can apply
 * only the changed rows. Both lists are held untyped, and the constructor's type code picks the
 * class each element is cast to and the fields that are compared. DiffUtil calls the size methods,
 * then areItemsTheSame, and then areContentsTheSame for the pairs that matched. Both lists must
 * hold only the class the code selects, or the casts throw ClassCastException.
 */
package app.music

import androidx.recyclerview.widget.DiffUtil
import cc.elrotia.app.dto.MusicNewWeekItem
import cc.elrotia.app.vo.DeviceMedia
import cc.elrotia.app.vo.SearchSuggest
import cc.elrotia.app.vo.SongEntity

// type selects the item class held by both lists: 0 new-week items, 1 device media, 2 songs, else search suggestions
class MixedItemDiffCallback(
    private val oldList: List<Any>,
    private val newList: List<Any>,
    private val type: Int
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    /**
     * Every branch does the same thing: a pair counts as unchanged content when the item class's
     * equals returns true, so the type code plays no part here.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return when (type) {
            0 -> {
                oldList[oldItemPosition] == newList[newItemPosition]
            }

            1 -> {
                oldList[oldItemPosition] == newList[newItemPosition]

            }

            2 -> {
                oldList[oldItemPosition] == newList[newItemPosition]

            }

            else -> {
                oldList[oldItemPosition] == newList[newItemPosition]
            }
        }
    }

    /**
     * A pair matches only when every listed field of its class is equal. Changing any one of them,
     * for example a song's duration, leaves the two rows unmatched, so DiffUtil reports a removal
     * and an insertion instead of an update.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return when (type) {
            0 -> {
                val old = oldList[oldItemPosition] as MusicNewWeekItem
                val new = newList[newItemPosition] as MusicNewWeekItem
                old.videoId == new.videoId &&
                        old.title == new.title &&
                        old.author == new.author &&
                        old.publishedAt == new.publishedAt &&
                        old.thumbnails == new.thumbnails &&
                        old.duration == new.duration
            }

            // The field list includes isSelected, so toggling only a device item's selection also
            // makes the pair differ.
            1 -> {
                val old = oldList[oldItemPosition] as DeviceMedia
                val new = newList[newItemPosition] as DeviceMedia
                old.id == new.id
                        && old.title == new.title
                        && old.artistName == new.artistName
                        && old.albumId == new.albumId
                        && old.albumName == new.albumName
                        && old.coverPath == new.coverPath
                        && old.contentUri == new.contentUri
                        && old.lastModified == new.lastModified
                        && old.duration == new.duration
                        && old.isSelected == new.isSelected

            }

            2 -> {
                val oldEntity = oldList[oldItemPosition] as SongEntity
                val newEntity = newList[newItemPosition] as SongEntity

                oldEntity.id == newEntity.id &&
                        oldEntity.title == newEntity.title &&
                        oldEntity.albumName == newEntity.albumName &&
                        oldEntity.coverPath == newEntity.coverPath &&
                        oldEntity.contentUri == newEntity.contentUri &&
                        oldEntity.dateModified == newEntity.dateModified &&
                        oldEntity.duration == newEntity.duration

            }

            else -> {
                // Suggestions match on title and fromDb only, so the same title coming from both
                // sources counts as two distinct items.
                val old = oldList[oldItemPosition] as SearchSuggest
                val new = newList[newItemPosition] as SearchSuggest
                old.title == new.title && old.fromDb == new.fromDb
            }
        }
    }
}
