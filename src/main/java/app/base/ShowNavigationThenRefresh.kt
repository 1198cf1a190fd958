/*
 * Callback that shows the first-install tutorial and passes NavigateDefaultDestination as its
 * follow-up action.
 */
package app.base

import cc.elrotia.app.MainActivity

internal class ShowNavigationThenRefresh(
    private val activity: MainActivity,
) : () -> Unit {
    override operator fun invoke() {
        activity.showTutorialOnFirstInstall(NavigateDefaultDestination(activity))
        if ("online" == "offline") {
            activity.meViewModel.refresh()
        }
    }
}
