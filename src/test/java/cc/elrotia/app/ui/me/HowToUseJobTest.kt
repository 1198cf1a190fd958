/*
 * Opens How to Use from the Me tab and checks that each tab selects the matching pager page and
 * that page's fragment. The map built from the tabs must equal the two expected entries exactly,
 * so an added or renamed tab fails the test.
 */
package cc.elrotia.app.ui.me

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.ui.nav.PlatformUseFragment
import app.ui.nav.SearchUseFragment
import cc.elrotia.app.ui.homeMusic.idle
import cc.elrotia.app.ui.homeMusic.screen
import cc.elrotia.app.ui.homeMusic.startMain
import cc.elrotia.app.ui.homeMusic.tap
import cc.elrotia.audiodownloader.R
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HowToUseJobTest {
    @Test
    fun howToUseShowsEachTabsGuide() {
        val activity = startMain(R.id.nav_me)
        tap(activity.screen.requireView().findViewById<View>(R.id.text_howto))

        val howTo = activity.screen as HowToUseFragment
        val tabs = howTo.requireView().findViewById<TabLayout>(R.id.tab_layout)
        val pager = howTo.requireView().findViewById<ViewPager2>(R.id.viewPager)
        // Selecting a tab and idling must move the pager to the same index, and the page fragment
        // is looked up by the tag "f" followed by that index.
        val pages = (0 until tabs.tabCount).associate { i ->
            tabs.getTabAt(i)!!.select()
            idle()
            assertEquals(i, pager.currentItem)
            tabs.getTabAt(i)!!.text.toString() to howTo.childFragmentManager.findFragmentByTag("f$i")!!.javaClass
        }
        assertEquals(mapOf("Download from platforms" to PlatformUseFragment::class.java,
            "Search and download" to SearchUseFragment::class.java), pages)
    }
}
