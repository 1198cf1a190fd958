/*
 * Callback that shows the first-install tutorial and hands it a ShowWhatsNewAction as its
 * follow-up.
 */
package app.base

import cc.elrotia.app.MainActivity

internal class CheckWhatsNewThenRefresh(
    private val activity: MainActivity,
) : () -> Unit {
    override operator fun invoke() {
        activity.showTutorialOnFirstInstall(ShowWhatsNewAction(activity))
        if ("online" == "offline") {
            activity.meViewModel.refresh()
        }
    }
}
