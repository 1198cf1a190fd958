/*
 * Fills the Discover page's new-singles row. bind sets a fresh NewSingleListAdapter on the
 * holder's list, with this section as its listener, and wires the "more" text. A tapped single
 * goes to the web view with its playlist URL and the fixed title "New Single".
 */
package homeitems

import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.discover.DiscoverDirections
import app.download.navigateIfDestinationExists
import app.music.HomeAdapter
import app.music.NewSingleListAdapter
import app.ui.listeners.FragmentClickListener
import cc.elrotia.app.dto.NewSingleDataItem
import cc.elrotia.app.ui.discover.DiscoverFragment
import model.HomeMusicItem

/** Newest singles of the Discover page (view type 5); a single opens its page in the web view. */
class NewSinglesSection(@JvmField val host: DiscoverFragment, @JvmField val items: List<NewSingleDataItem>) : HomeMusicItem(),
    NewSingleListAdapter.NewSingleClickListener {

    override fun viewType() = 5

    override fun bind(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast fails unless the adapter maps view type 5 to a NewSingleViewHolder.
        holder as HomeAdapter.NewSingleViewHolder
        holder.newSingleList.adapter = NewSingleListAdapter(items).also { it.listener = this }
        holder.moreText.setOnClickListener(FragmentClickListener(this))
    }

    override fun onItemClick(item: NewSingleDataItem, position: Int) {
        // Only the item's playlist URL decides the page; the position passed in plays no part.
        host.findNavController().navigateIfDestinationExists(
            DiscoverDirections.actionDiscoverToWebview(item.playlistUrl, "New Single")
        )
    }
}
