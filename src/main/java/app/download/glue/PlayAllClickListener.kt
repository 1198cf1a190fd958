/*
 * Click handler that logs a play_all analytics event, then opens the first entry of the fragment's
 * mediaList through onMediaClick.
 */
package app.download.glue

import android.view.View
import cc.elrotia.app.ui.download.DeviceFileFragment
import analytics.Analytics

class PlayAllClickListener(
    val fragment: DeviceFileFragment,
) : (View?) -> Unit {
    override fun invoke(view: View?) {
        Analytics.logEvent("play_all")
        with(fragment) {
            onMediaClick(mediaList[0])
        }
    }
}
