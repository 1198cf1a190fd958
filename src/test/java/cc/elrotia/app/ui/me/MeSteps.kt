package cc.elrotia.app.ui.me

import android.Manifest
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import cc.elrotia.app.MainActivity
import cc.elrotia.audiodownloader.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The steps the Me jobs share: start the app as the launcher does, open the Me tab, tap a row. */
fun openMeTab(): MainActivity {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    idle()
    activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.nav_me
    idle()
    return activity
}

fun idle() = shadowOf(Looper.getMainLooper()).idle()

fun MainActivity.screen(): Fragment =
    supportFragmentManager.findFragmentById(R.id.nav_host_container)!!.childFragmentManager.primaryNavigationFragment!!

/** Taps a row of the screen shown and returns the screen it leads to. */
fun MainActivity.tap(id: Int): Fragment {
    screen().requireView().findViewById<View>(id).performClick()
    idle()
    return screen()
}
