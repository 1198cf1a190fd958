/*
 * Shows a fixed list of categories as square image tiles sized so three fit across the screen.
 * Items without an image keep the layout's own size instead. onCreateViewHolder works out the
 * shared tile width from the screen width, and onBindViewHolder applies that width to each row and
 * loads the image with Glide. Taps on a row go to the optional listener along with that row's
 * item.
 */
package app.music

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.download.dpToPx
import app.download.getScreenWidth
import app.trending.GenreCategoryBinding
import cc.elrotia.app.dto.CategoryListItem
import cc.elrotia.audiodownloader.R
import com.bumptech.glide.Glide

class CategoryGridAdapter(private val categoryList: List<CategoryListItem>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    interface OnCategoryGridClickListener {
        fun onCategoryClick(item: CategoryListItem)
    }

    @JvmField var listener: OnCategoryGridClickListener? = null
    /**
     * Side length in pixels shared by every image tile. It stays 0 until onCreateViewHolder sets
     * it, which happens before any holder can be bound.
     */
    private var itemWidth = 0f

    override fun getItemCount() = categoryList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        (holder as CategoryGridViewHolder).apply {
            var category = categoryList[position]
            categoryName.text = category.displayName
            // Holders are recycled, so both branches set the size. Without that, a row with no
            // image would keep the square size left over from an earlier item.
            if (category.imgUrl.isNotEmpty()) {
                itemView.layoutParams.width = itemWidth.toInt()
                itemView.layoutParams.height = itemWidth.toInt()
                Glide.with(itemView).load(category.imgUrl).placeholder(R.drawable.img_placeholder).into(image)
            } else {
                itemView.layoutParams.width = defaultWidth
                itemView.layoutParams.height = defaultHeight
                // Clearing the request stops a load started for an earlier item from finishing
                // into this recycled row after it has been rebound.
                Glide.with(itemView).clear(image)
                image.setImageDrawable(null)
            }

            holder.itemView.setOnClickListener {
                listener?.onCategoryClick(category)
            }
        }
    }

    inner class CategoryGridViewHolder(binding: GenreCategoryBinding) :
        ViewHolder(binding.root), View.OnClickListener {
        val image: ImageFilterView = binding.imageIcon
        val categoryName: TextView = binding.textGenreCategory
        /**
         * Read at construction, before any bind resizes the root, so the else branch can restore
         * the layout's original size.
         */
        val defaultWidth: Int = binding.root.layoutParams.width
        val defaultHeight: Int = binding.root.layoutParams.height

        override fun onClick(v: View) {
            itemView.setOnClickListener(this)
        }
    }

    /**
     * For example, on a 1080 px screen where 24 dp is 72 px, each tile is (1080 - 72) / 3 = 336
     * px. The value is recomputed with each new holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = CategoryGridViewHolder(
        GenreCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    ).apply {
        // Three items per row
        itemWidth = (getScreenWidth(parent.context) - dpToPx(24)) / 3F
    }
}
