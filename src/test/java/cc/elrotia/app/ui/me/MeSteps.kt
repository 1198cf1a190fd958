package cc.elrotia.app.ui.me

import android.view.View
import androidx.fragment.app.Fragment
import cc.elrotia.app.MainActivity
import cc.elrotia.app.ui.JobSteps
import cc.elrotia.app.ui.homeMusic.startMain
import cc.elrotia.audiodownloader.R

/** The steps the Me jobs share: start the app as the launcher does, open the Me tab, tap a row. */
fun openMeTab(): MainActivity = startMain(R.id.nav_me)

fun idle() = JobSteps.idle()

fun MainActivity.screen(): Fragment = JobSteps.screen(this)

/** Taps a row of the screen shown and returns the screen it leads to. */
fun MainActivity.tap(id: Int): Fragment {
    screen().requireView().findViewById<View>(id).performClick()
    idle()
    return screen()
}
