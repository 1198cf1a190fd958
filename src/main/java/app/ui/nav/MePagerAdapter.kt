/*
 * Supplies the pages of a ViewPager2. Position 0 gets a SearchUseFragment and any other position
 * gets a PlatformUseFragment. The count is fixed at two, so only position 1 reaches the else
 * branch.
 */
package app.ui.nav

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class MePagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    val pageCount = 2

    override fun getItemCount(): Int {
        return pageCount
    }

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> SearchUseFragment()
            else -> PlatformUseFragment()
        }
    }
}
