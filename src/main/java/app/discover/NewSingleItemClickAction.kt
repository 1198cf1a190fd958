package app.discover

import android.view.View
import app.music.NewSingleListAdapter
import cc.elrotia.app.dto.NewSingleDataItem

/** Click on a new single: tells the adapter's listener which item, at which position. */
class NewSingleItemClickAction(
    private val adapter: NewSingleListAdapter,
    private val item: NewSingleDataItem,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.listener?.onItemClick(item, position)
    }
}
