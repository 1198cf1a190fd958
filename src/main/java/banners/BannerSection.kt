/*
 * Discover-list item of view type 4 that fills a BannerViewHolder's horizontal carousel with its
 * banners and also serves as their click listener. A click navigates the host fragment's nav
 * controller to the web view, passing the banner's youtubeUrl and the source "Banner".
 */
package banners

import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.discover.CategoryBannerAdapter
import app.discover.DiscoverDirections
import app.download.navigateIfDestinationExists
import app.music.HomeAdapter
import cc.elrotia.app.dto.CategoryBannerItem
import cc.elrotia.app.ui.discover.DiscoverFragment
import model.HomeMusicItem

/** Banner carousel of the Discover page (view type 4); a banner opens its YouTube link. */
class BannerSection(@JvmField val host: DiscoverFragment, @JvmField val items: List<CategoryBannerItem>) : HomeMusicItem(),
    CategoryBannerAdapter.OnBannerClickListener {

    override fun viewType() = 4

    override fun bind(holder: RecyclerView.ViewHolder, position: Int) {
        // Assumes the holder made for type 4 is a BannerViewHolder; any other holder fails the
        // cast.
        val carousel = (holder as HomeAdapter.BannerViewHolder).carousel
        // A new adapter and layout manager are made on every bind, each filled from this item's
        // list.
        val adapter = CategoryBannerAdapter()
        adapter.items.addAll(items)
        adapter.listener = this
        carousel.layoutManager = LinearLayoutManager(carousel.context, RecyclerView.HORIZONTAL, false)
        carousel.adapter = adapter
        // PagerSnapHelper installs itself as the fling listener. A non-null listener therefore
        // means the carousel was set up before, and attaching a second snap helper would throw, so
        // the helper and the indicator are attached only on the first bind.
        if (carousel.onFlingListener == null) {
            val snapHelper = PagerSnapHelper()
            snapHelper.attachToRecyclerView(carousel)
            holder.indicator.attachToRecyclerView(carousel, snapHelper)
        }
    }

    override fun onBannerClick(item: CategoryBannerItem, position: Int) {
        host.findNavController().navigateIfDestinationExists(
            DiscoverDirections.actionDiscoverToWebview(item.youtubeUrl, "Banner")
        )
    }
}
