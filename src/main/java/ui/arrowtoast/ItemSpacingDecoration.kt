package ui.arrowtoast

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.download.dpToPx

/**
 * Spacing of a horizontal list: [edgeDp] before the first and after the last item, [innerDp] on
 * each side of the others.
 */
class ItemSpacingDecoration(private val edgeDp: Int, private val innerDp: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val last = (parent.adapter?.itemCount ?: 0) - 1
        outRect.left = dpToPx(if (position == 0) edgeDp else innerDp)
        outRect.right = dpToPx(if (position == last) edgeDp else innerDp)
    }
}
