package webview

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import cc.elrotia.audiodownloader.R

/** Actions of the web page destination (home_webview). */
class WebViewDirections private constructor() {

    data class UrlAction(
        val argUrl: String?
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_webview_to_search

        override fun getArguments(): Bundle {
            val result = Bundle()
            // A null argUrl is still put under its key, so the destination receives the key with a
            // null value.
            result.putString("argUrl", this.argUrl)
            return result
        }
    }

    companion object {
        fun toDownloadRecord(): NavDirections = ActionOnlyNavDirections(R.id.action_webview_to_download_record)
    }
}
