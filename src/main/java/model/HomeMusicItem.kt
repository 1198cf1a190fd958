package model

import androidx.recyclerview.widget.RecyclerView

/**
 * One section of the Discover / Home4 list. HomeAdapter creates the holder for [viewType] and
 * lets the section fill it.
 */
abstract class HomeMusicItem {
    abstract fun viewType(): Int

    abstract fun bind(holder: RecyclerView.ViewHolder, position: Int)
}
