/*
 * DiffUtil callback comparing two MyFilesData lists, where a null list counts as empty.
 */
package app.ui.library

import androidx.recyclerview.widget.DiffUtil
import cc.elrotia.app.ui.download.MyFilesData

class MyFilesDiffCallback(
    private val oldList: List<MyFilesData>?,
    private val newList: List<MyFilesData>?
) : DiffUtil.Callback() {

    override fun getOldListSize() = oldList?.size ?: 0

    override fun getNewListSize() = newList?.size ?: 0

    /**
     * Items match by title alone and contents by equals; the non-null assertions hold because a
     * null list reports size 0, so it has no positions to compare.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        newList!![newItemPosition].title == oldList!![oldItemPosition].title

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        newList!![newItemPosition] == oldList!![oldItemPosition]
}
