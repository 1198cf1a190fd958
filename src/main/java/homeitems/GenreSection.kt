/*
 * Fills the Discover page's genre row. bind gives the holder's list a fresh CategoryListAdapter
 * that reports clicks to this section. A tapped genre is sent through the host's NavController to
 * the playlist screen with the genre's category, display name and image URL.
 */
package homeitems

import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.discover.DiscoverDirections
import app.download.navigateIfDestinationExists
import app.music.CategoryListAdapter
import app.music.HomeAdapter
import app.ui.listeners.FragmentClickListener
import cc.elrotia.app.dto.CategoryListItem
import cc.elrotia.app.ui.discover.DiscoverFragment
import model.HomeMusicItem

/** Genre strip of the Discover page (view type 2); "more" opens the genre grid. */
class GenreSection(@JvmField val host: DiscoverFragment, @JvmField val items: List<CategoryListItem>) : HomeMusicItem(),
    CategoryListAdapter.OnCategoryClickListener {

    override fun viewType() = 2

    override fun bind(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast fails unless the adapter maps view type 2 to a GenreViewHolder.
        holder as HomeAdapter.GenreViewHolder
        // A new adapter is made on every bind, each reporting clicks back to this same section.
        holder.genreList.adapter = CategoryListAdapter(items).also { it.listener = this }
        holder.moreText.setOnClickListener(FragmentClickListener(this))
    }

    override fun onCategoryClick(item: CategoryListItem) {
        host.findNavController().navigateIfDestinationExists(
            DiscoverDirections.ActionDiscoverToMusicPlaylist(item.category, item.displayName, item.imgUrl)
        )
    }
}
