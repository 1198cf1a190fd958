/*
 * Shows categories in a strip where about three and a half square image tiles fit across the
 * screen. Items without an image fall back to the layout's original size. The tile width is
 * computed when holders are created and applied on every bind. Taps forward the row's item to the
 * optional listener.
 */
package app.music

import android.view.LayoutInflater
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

class CategoryListAdapter(private val genreList: List<CategoryListItem>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    interface OnCategoryClickListener {
        fun onCategoryClick(item: CategoryListItem)
    }

    @JvmField var listener: OnCategoryClickListener? = null
    /**
     * Tile side length in pixels. It is 0 until the first holder is created and is shared by all
     * rows.
     */
    private var itemWidth = 0f

    override fun getItemCount() = genreList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        (holder as CategoryViewHolder).apply {
            var category = genreList[position]
            categoryName.text = category.displayName
            // Recycled holders may carry another item's size, so both branches set width and
            // height explicitly.
            if (category.imgUrl.isNotEmpty()) {
                itemView.layoutParams.width = itemWidth.toInt()
                itemView.layoutParams.height = itemWidth.toInt()
                Glide.with(itemView).load(category.imgUrl)
                    .placeholder(R.drawable.img_placeholder)
                    .into(image)
            } else {
                itemView.layoutParams.width = baseWidth
                itemView.layoutParams.height = baseHeight
                // Cancels any Glide load still pending for this view so an earlier item's image
                // cannot land in the reused row.
                Glide.with(itemView).clear(image)
            }

            // The listener is read when the click happens, so setting it after binding still
            // works. A null listener makes the tap do nothing.
            holder.itemView.setOnClickListener {
                listener?.onCategoryClick(category)
            }
        }
    }

    inner class CategoryViewHolder(binding: GenreCategoryBinding) :
        ViewHolder(binding.root) {
        val image: ImageFilterView = binding.imageIcon
        val categoryName: TextView = binding.textGenreCategory
        /**
         * Captured from the freshly inflated layout, before onBindViewHolder changes it.
         */
        val baseWidth: Int = binding.root.layoutParams.width
        val baseHeight: Int = binding.root.layoutParams.height
    }

    /**
     * For example, on a 1080 px screen where 16 dp is 48 px, the width is (1080 - 48) / 3.5 ≈
     * 294.86. The bind step truncates this to 294 px.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = CategoryViewHolder(
        GenreCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    ).apply {
        // About three and a half items fit across the screen
        itemWidth = (getScreenWidth(parent.context) - dpToPx(16)) / 3.5f
    }
}
