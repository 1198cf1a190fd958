/*
 * Shows one page per entry of items, each an ImageView that fills the page and scales its picture
 * to fit. The caller fills items, and the adapter sends no change notifications itself.
 */
package cc.elrotia.app.ui.base

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import cc.elrotia.audiodownloader.R

/**
 * Pages of the tutorial dialog, one full-size picture per item.
 */
class TutorialAdapter : RecyclerView.Adapter<TutorialAdapter.PageHolder>() {

    val items = mutableListOf<Int>()

    class PageHolder(val image: ImageView) : RecyclerView.ViewHolder(image)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
        val image = ImageView(parent.context)
        image.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        image.scaleType = ImageView.ScaleType.FIT_CENTER
        return PageHolder(image)
    }

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        // Every page shows the same placeholder picture. The stored int only feeds the content
        // description as the value plus one, so 0 becomes "1".
        holder.image.setImageResource(R.drawable.img_placeholder)
        holder.image.contentDescription = (items[position] + 1).toString()
    }

    override fun getItemCount(): Int = items.size
}
