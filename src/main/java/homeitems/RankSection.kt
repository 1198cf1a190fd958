/*
 * Fills the Discover page's rank row with a fresh CategoryRankAdapter that reports clicks to this
 * section. A tapped rank is sent through the host's NavController to either the top-artist screen
 * or the playlist screen. Both screens get the rank's category, display name and image URL.
 */
package homeitems

import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.discover.DiscoverDirections
import app.download.navigateIfDestinationExists
import app.music.CategoryRankAdapter
import app.music.HomeAdapter
import cc.elrotia.app.dto.CategoryListItem
import cc.elrotia.app.ui.discover.DiscoverFragment
import model.HomeMusicItem

/**
 * Rank lists of the Discover page (view type 3). The "Top Artist" rank opens the artist list, any
 * other rank its track list.
 */
class RankSection(@JvmField val host: DiscoverFragment, @JvmField val items: List<CategoryListItem>) : HomeMusicItem(),
    CategoryRankAdapter.OnCategoryClickListener {

    override fun viewType() = 3

    /**
     * The cast fails unless view type 3 is mapped to a RankViewHolder.
     */
    override fun bind(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as HomeAdapter.RankViewHolder).rankList.adapter =
            CategoryRankAdapter(items).also { it.listener = this }
    }

    override fun onItemClick(category: CategoryListItem) {
        // The test is exact and case-sensitive, so "top artist" or "Top Artists" takes the
        // playlist branch.
        val direction = if (category.category == "Top Artist") {
            DiscoverDirections.ActionDiscoverToTopArtist(category.category, category.displayName, category.imgUrl)
        } else {
            DiscoverDirections.ActionDiscoverToMusicPlaylist(category.category, category.displayName, category.imgUrl)
        }
        host.findNavController().navigateIfDestinationExists(direction)
    }
}
