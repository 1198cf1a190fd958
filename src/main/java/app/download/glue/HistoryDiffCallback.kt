/*
 * Diffs two lists for DiffUtil; kind 0 treats items as ItemDownloadList, any other kind compares
 * items by equality and SearchHistory id.
 */
package app.download.glue

import androidx.recyclerview.widget.DiffUtil
import cc.elrotia.app.vo.SearchHistory

class HistoryDiffCallback(
    private val oldList: List<Any>,
    private val newList: List<Any>,
    private val kind: Int,
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList.size
    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return when (kind) {
            // Kind 0 items match when their records are equal, even inside distinct wrappers.
            0 -> (oldList[oldItemPosition] as ItemDownloadList).record == (newList[newItemPosition] as ItemDownloadList).record
            else -> oldList[oldItemPosition] == newList[newItemPosition]
        }
    }

    /**
     * For kind 0 both lists must hold only ItemDownloadList, otherwise for SearchHistory, or the
     * casts throw.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return when (kind) {
            0 -> {
                val oldItem = oldList[oldItemPosition] as ItemDownloadList
                val newItem = newList[newItemPosition] as ItemDownloadList
                // Contents match when url, formatId, videoHeightSize and abr agree; null records
                // on both sides compare equal.
                return oldItem.record?.url == newItem.record?.url && oldItem.record?.formatId == newItem.record?.formatId
                    && oldItem.record?.videoHeightSize == newItem.record?.videoHeightSize && oldItem.record?.abr == newItem.record?.abr
            }
            else -> (oldList[oldItemPosition] as SearchHistory).id == (newList[newItemPosition] as SearchHistory).id
        }
    }

    /**
     * Null payload: changed rows are rebound in full.
     */
    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        return null
    }
}
