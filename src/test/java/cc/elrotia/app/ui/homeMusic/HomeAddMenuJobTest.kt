/*
 * Checks that each item of Home's add menu leads to its own screen. The tap shows the popup, but
 * the items given to TaskDispatcher come from a separately inflated MenuBuilder. After each item
 * the test checks the destination, then pops back before trying the next.
 */
package cc.elrotia.app.ui.homeMusic

import android.view.MenuInflater
import androidx.appcompat.view.menu.MenuBuilder
import app.base.TaskDispatcher
import cc.elrotia.audiodownloader.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeAddMenuJobTest {
    @Test
    fun addMenuItemsOpenHistoryDownloadViaLinkAndHowToUse() {
        val activity = startMain()
        val home = activity.screen as Home5Fragment
        tap(home.binding.buttonOpenMenu) // shows the popup menu
        val menu = MenuBuilder(activity).also { MenuInflater(activity).inflate(R.menu.menu_home_add, it) }
        for ((item, screen) in listOf(R.id.item_browse_history to R.id.home_search2,
                R.id.item_download_via_link to R.id.download_via_link, R.id.item_how_to_use to R.id.how_to_use)) {
            // What the popup's listener gets on a tap of the item.
            assertEquals(true, TaskDispatcher(home).onMenuItemClick(menu.findItem(item)))
            idle()
            assertEquals(screen, activity.nav.currentDestination!!.id)
            // Popping back makes each item's check start again from Home.
            activity.nav.popBackStack()
            idle()
        }
    }
}
