package homeitems

import androidx.recyclerview.widget.RecyclerView
import app.download.navigateIfDestinationExists
import app.music.HomeAdapter
import app.music.home.Home4Directions
import app.website.TrendingWebsiteAdapter
import cc.elrotia.app.ui.homeMusic.Home4Fragment
import cc.elrotia.app.vo.TrendingWebsite
import model.HomeMusicItem

/**
 * The recommended-websites row of Home4 (view type 1); a website opens in the web view. The first
 * commit holds no list of websites, so the row starts empty.
 */
class Home4Section(@JvmField val host: Home4Fragment) : HomeMusicItem(),
    TrendingWebsiteAdapter.OnWebsiteClickListener {

    override fun viewType() = 1

    override fun bind(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as HomeAdapter.TrendingViewHolder).trendingList.adapter =
            TrendingWebsiteAdapter(emptyList()).also { it.listener = this }
    }

    override fun onWebsiteClick(website: TrendingWebsite) {
        host.navController.navigateIfDestinationExists(Home4Directions.create(website.url, "recommend"))
    }
}
