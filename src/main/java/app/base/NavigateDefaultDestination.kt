/*
 * Callback that sends the activity's navigation controller to the graph's default directions
 * through navigateIfDestinationExists.
 */
package app.base

import app.download.navigateIfDestinationExists
import cc.elrotia.app.MainActivity

internal class NavigateDefaultDestination(
    private val activity: MainActivity,
) : () -> Unit {
    override operator fun invoke() {
        activity.navController.navigateIfDestinationExists(NavGraphDirections.defaultDirections())
    }
}
