package cc.elrotia.app.ui.homeMusic

import android.Manifest
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import cc.elrotia.app.MainActivity
import cc.elrotia.app.ui.JobSteps
import cc.elrotia.audiodownloader.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

// Steps of the home/discover job tests: start from the launcher, open a tab, wait for a load, tap.
fun idle() = JobSteps.idle()

fun startMain(tab: Int = R.id.nav_home): MainActivity {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    idle()
    activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = tab
    idle()
    return activity
}

val MainActivity.nav: NavController get() = findNavController(R.id.nav_host_container)

val MainActivity.screen: Fragment get() = JobSteps.screen(this)

fun waitUntil(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 20_000
    while (!condition()) {
        assertTrue("timed out", System.currentTimeMillis() < end)
        idle()
        Thread.sleep(20)
    }
}

/** The holder of the row at [position], the list laid out first when it has not been yet. */
@Suppress("UNCHECKED_CAST")
fun <T : RecyclerView.ViewHolder> RecyclerView.holder(position: Int): T {
    if (findViewHolderForAdapterPosition(position) == null) {
        scrollToPosition(position)
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
    }
    return findViewHolderForAdapterPosition(position) as T
}

fun RecyclerView.row(position: Int): View = holder<RecyclerView.ViewHolder>(position).itemView

/** The words a view shows: the non-blank texts of its visible text views, in layout order. */
fun View.shownTexts(): List<String> = when {
    visibility != View.VISIBLE -> emptyList()
    this is TextView -> listOfNotNull(text?.toString()?.takeIf { it.isNotBlank() })
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).shownTexts() }
    else -> emptyList()
}

/** A user's tap: some time passes first (rows ignore taps within 1.5 s of the last one). */
fun tap(view: View) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    assertTrue(view.performClick())
    idle()
}
