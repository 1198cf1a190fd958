/*
 * Shows a tabbed guide. It inflates and binds a tab layout, toolbar and ViewPager2, links the
 * toolbar to navigation, sets the activity's action bar title and flags, and pairs the tabs with
 * the pager's pages. The binding lives from onCreateView to onDestroyView, and onViewCreated reads
 * it with non-null assertions.
 */
package cc.elrotia.app.ui.me

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.base.TaskDispatcher
import app.ui.nav.BaseScreenFragment
import app.ui.nav.MePagerAdapter
import cc.elrotia.audiodownloader.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import databinding.ConstraintTrackers

class HowToUseFragment : BaseScreenFragment(R.layout.fragment_how_to_use) {

    private var binding: ConstraintTrackers? = null
    val tabTitles = arrayOf(
        R.string.search_download_title,
        R.string.platform_download_title
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated here with attachToRoot false, and the container adds the returned
        // view.
        val view = inflater.inflate(R.layout.fragment_how_to_use, container, false)
        // Look up each required view; the id is kept so a missing one can be reported
        var id = R.id.tab_layout
        val tabLayout = ViewBindings.findChildViewById<TabLayout>(view, R.id.tab_layout)
        if (tabLayout != null) {
            id = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar)
            if (toolbar != null) {
                id = R.id.viewPager
                val viewPager = ViewBindings.findChildViewById<ViewPager2>(view, R.id.viewPager)
                if (viewPager != null) {
                    // Built only when all three lookups succeed. The root must be a
                    // ConstraintLayout or the cast throws.
                    binding = ConstraintTrackers(view as ConstraintLayout, tabLayout, toolbar, viewPager)
                    return binding!!.root
                }
            }
        }
        // Names the first missing view. For example, it names R.id.viewPager when the tab layout
        // and toolbar were found.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val controller = NavHostFragment.findNavController(this)
        val appBarConfiguration = AppBarConfiguration(controller.graph)
        binding!!.toolbar.setupWithNavController(controller, appBarConfiguration)
        // The safe cast yields null for an activity that is not an AppCompatActivity. The block
        // below is then skipped, as it also is when there is no support action bar.
        val appCompatActivity = activity as? AppCompatActivity
        appCompatActivity?.supportActionBar?.apply {
            // The same value is passed as both option and mask, so each call turns on just that
            // one flag and leaves the other display options as they were.
            setDisplayOptions(
                ActionBar.DISPLAY_SHOW_TITLE,
                ActionBar.DISPLAY_SHOW_TITLE
            )
            setDisplayOptions(
                ActionBar.DISPLAY_HOME_AS_UP,
                ActionBar.DISPLAY_HOME_AS_UP
            )
            setDisplayOptions(
                ActionBar.DISPLAY_SHOW_HOME,
                ActionBar.DISPLAY_SHOW_HOME
            )
            setTitle(R.string.how_to_use)
        }
        val viewPager2 = binding!!.viewPager
        val tabLayout = binding!!.tabLayout
        // Pages are created through the child fragment manager and the fragment's own lifecycle.
        viewPager2.adapter = MePagerAdapter(childFragmentManager, lifecycle)
        // TaskDispatcher is passed as the tab configuration strategy, which the mediator calls for
        // each tab position.
        val tabLayoutMediator = TabLayoutMediator(
            tabLayout, viewPager2,
            TaskDispatcher(this)
        )
        // attach needs the adapter set above, because TabLayoutMediator throws if the pager has no
        // adapter when attach is called.
        tabLayoutMediator.attach()
    }

    companion object {

    }
}
