/*
 * Shows a list of banner images in a RecyclerView and reports taps on them to an optional
 * listener. The caller fills the public `items` list and sets `listener`. `onCreateViewHolder`
 * inflates the banner layout and builds its binding by hand. `onBindViewHolder` loads each item's
 * image with Glide and attaches a click handler that forwards the item and its position.
 */
package app.discover

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import cc.elrotia.app.dto.CategoryBannerItem
import cc.elrotia.audiodownloader.R
import databinding.ItemBannerBinding

class CategoryBannerAdapter : RecyclerView.Adapter<CategoryBannerAdapter.BannerViewHolder>() {

    /**
     * `getItemCount` and `onBindViewHolder` read this list directly. No notify call is made here,
     * so code that changes it must notify the adapter itself.
     */
    val items: MutableList<CategoryBannerItem> = ArrayList()
    /**
     * This is read when a tap happens, not when the item is bound, so a null listener makes taps
     * do nothing.
     */
    var listener: OnBannerClickListener? = null

    interface OnBannerClickListener {
        fun onBannerClick(item: CategoryBannerItem, position: Int)
    }

    class BannerViewHolder(
        binding: ItemBannerBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        val bannerImage: ImageView = binding.itemImageBanner
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_banner, parent, false)
        // The image view is looked up by ID, and a layout without it fails at once with the
        // resource name in the message.
        val bannerImage = ViewBindings.findChildViewById<ImageView>(view, R.id.item_image_banner) as ImageView?
        if (bannerImage == null) {
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.item_image_banner)
            )
        }
        // The layout root is cast to ConstraintLayout, so a different root type in `item_banner`
        // throws ClassCastException here.
        val binding = ItemBannerBinding(view as ConstraintLayout, bannerImage)
        return BannerViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
        val item = items[position]
        val request = Glide.with(holder.itemView)
            .load(item.imgUrl)
            .centerInside()
        // The placeholder shows until the load finishes and stays if it never succeeds.
        request
            .placeholder(R.drawable.img_placeholder)
            .into(holder.bannerImage)

        // The item and position are taken from this bind and are kept until the holder is bound
        // again.
        holder.itemView.setOnClickListener {
            listener?.onBannerClick(item, position)
        }
    }

    override fun getItemCount(): Int = items.size

}
