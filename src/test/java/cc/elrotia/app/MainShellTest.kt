/*
 * Starts MainActivity as the launcher would and checks the frame around the screens. That covers
 * the home destination, the splash activity it starts for a result, and the four bottom-navigation
 * tabs, each leading to its own screen.
 */
package cc.elrotia.app

import android.Manifest
import android.os.Looper
import androidx.navigation.findNavController
import cc.elrotia.app.ui.splash.SplashActivity
import cc.elrotia.audiodownloader.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainShellTest {
    @Test
    fun launcherShowsHomeStartsSplashAndOpensEachTab() {
        // Storage granted before, so the first start asks for no permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val navController = activity.findNavController(R.id.nav_host_container)
        assertEquals(R.id.home_home5, navController.currentDestination!!.id)

        // The splash screen is started for a result, so it is read from the queue of activities
        // started for a result.
        val splashIntent = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(SplashActivity::class.java.name, splashIntent.component!!.className)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, splashIntent).setup().get()
        // Built from that same intent, the splash activity is already finishing once setup ends.
        assertTrue(splash.isFinishing)

        val bottomNavigation = activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        val tabs = (0 until bottomNavigation.menu.size()).map { bottomNavigation.menu.getItem(it).itemId }
        // The order of the tab ids is part of the check, so reordering the menu fails the test.
        assertEquals(listOf(R.id.nav_home, R.id.nav_discover, R.id.nav_download, R.id.nav_me), tabs)
        // Home is visited last, which shows that selecting it from another tab returns to the home
        // destination.
        for ((tab, screen) in listOf(R.id.nav_discover to R.id.home_discover, R.id.nav_download to R.id.download_my_files,
                R.id.nav_me to R.id.me_me, R.id.nav_home to R.id.home_home5)) {
            bottomNavigation.selectedItemId = tab
            // Navigation after a tab change runs on the main looper, so the looper is idled before
            // the destination is read.
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(screen, navController.currentDestination!!.id)
        }
    }
}
