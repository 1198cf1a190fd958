/*
 * Shows a fixed list of CategoryListItem entries as tiles in a RecyclerView, each with a name and
 * an optional image loaded through Glide. onCreateViewHolder inflates the row, checks its child
 * views and recomputes the shared itemWidth. onBindViewHolder then reads itemWidth to size the
 * tiles that have an image, so it relies on a holder having been created before any bind. Items
 * without an image fall back to the size the layout had when the holder was built.
 */
package app.music

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.download.dpToPx
import app.download.getScreenWidth
import cc.elrotia.app.dto.CategoryListItem
import cc.elrotia.audiodownloader.R
import app.trending.RankItemBinding
import app.ui.listeners.ItemClickListener
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide

class CategoryRankAdapter(val rankList: List<CategoryListItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @JvmField var listener: OnCategoryClickListener? = null
    var itemWidth: Float = 0f

    interface OnCategoryClickListener {
        fun onItemClick(category: CategoryListItem)
    }

    inner class CategoryViewHolder(binding: RankItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val rankIcon: ImageFilterView = binding.imageRankIcon
        val categoryText: TextView = binding.textRankCategory
        /**
         * Captured at creation, before any bind changes the params, so that a recycled holder can
         * be restored to the layout's own size.
         */
        val layoutWidth: Int = binding.root.layoutParams.width
        val layoutHeight: Int = binding.root.layoutParams.height
    }
    override fun getItemCount(): Int {
        return rankList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = rankList[position]
        (holder as CategoryViewHolder).apply {
            categoryText.text = item.displayName
            // Both branches set width and height, because a recycled view keeps whatever size its
            // previous item gave it. Clearing the image likewise drops a load left over from the
            // previous item.
            if (item.imgUrl.isNotEmpty()) {
                itemView.layoutParams.width = itemWidth.toInt()
                itemView.layoutParams.height = itemWidth.toInt()
                Glide.with(itemView).load(item.imgUrl).placeholder(R.drawable.img_placeholder).into(rankIcon)
            } else {
                itemView.layoutParams.width = layoutWidth
                itemView.layoutParams.height = layoutHeight
                Glide.with(itemView).clear(rankIcon)
            }
            itemView.setOnClickListener(ItemClickListener(this@CategoryRankAdapter,item))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val width = getScreenWidth(parent.context)
        // 3.5 items fit across the screen
        itemWidth = (width - dpToPx(16)) / 3.5f
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_rank_list, parent, false)
        // missingId follows each lookup, so the exception names the first view that is absent.
        var missingId = R.id.image_rank_icon
        val imageRankIcon = ViewBindings.findChildViewById<ImageFilterView>(view, R.id.image_rank_icon) as ImageFilterView?
        if (imageRankIcon != null) {
            missingId = R.id.text_rank_category
            val textRankCategory = ViewBindings.findChildViewById<TextView>(view, R.id.text_rank_category) as TextView?
            if (textRankCategory != null) {
                val layout = view as ConstraintLayout
                return CategoryViewHolder(RankItemBinding(layout, imageRankIcon, textRankCategory, 1))
            }
        }
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
    }

}
