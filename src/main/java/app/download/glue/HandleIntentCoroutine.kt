/*
 * Handles a notification open from inside a coroutine: it waits one second, then starts the named
 * file, moves to the player and clears the fragment's arguments.
 */
package app.download.glue

import analytics.Analytics
import app.download.navigateIfDestinationExists
import app.nav.RadioWidgetProviderDirections
import cc.elrotia.app.ui.download.DeviceFileFragment
import kotlinx.coroutines.delay

suspend fun handleIntentCoroutine(fragment: DeviceFileFragment, fname: String) {
    // delay can be cancelled; if the calling scope is cancelled during the wait, none of the steps
    // below run.
    delay(1000L)
    fragment.downloadViewModel.changePlayMode(2)
    Analytics.logEvent("push_click")
    fragment.playMusicFile(fname, 2)
    fragment.navController.navigateIfDestinationExists(
        RadioWidgetProviderDirections.actionToPlayer()
    )
    // Runs after navigation, so any later read of the arguments finds them empty.
    fragment.arguments?.clear()
}
