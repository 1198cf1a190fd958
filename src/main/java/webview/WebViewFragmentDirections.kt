/*
 * Offers one navigation action without arguments, action_p_downloading, as NavDirections for a
 * NavController.
 */
package webview

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import cc.elrotia.audiodownloader.R

class WebViewFragmentDirections private constructor() {

    companion object {
        fun actionPDownloading(): NavDirections = ActionOnlyNavDirections(R.id.action_p_downloading)
    }
}
