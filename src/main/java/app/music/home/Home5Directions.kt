/*
 * Builds the single navigation action from the home5 screen to a web view, packing the URL, origin
 * and search flag into a Bundle whose keys equal the property names.
 */
package app.music.home

import android.os.Bundle
import androidx.navigation.NavDirections
import cc.elrotia.audiodownloader.R

class Home5Directions {
    data class ActionHome5ToWebview(
        val argUrl: String = "",
        val argFrom: String = "",
        val argIsSearch3: Boolean = false
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_home5_to_webview

        override fun getArguments(): Bundle = Bundle().apply {
            putString("argUrl", this@ActionHome5ToWebview.argUrl)
            putString("argFrom", this@ActionHome5ToWebview.argFrom)
            putBoolean("argIsSearch3", this@ActionHome5ToWebview.argIsSearch3)
        }
    }

    companion object Companion {
        fun actionHome5ToWebview(
            argUrl: String = "",
            argFrom: String = "",
            argIsSearch3: Boolean = false
        ): NavDirections = ActionHome5ToWebview(argUrl, argFrom, argIsSearch3)

        /**
         * Unlike Home4Directions.create, the flag passes through unchanged and always targets the
         * web view; only a null argUrl is replaced, so create(null, "x", true) gives
         * ActionHome5ToWebview("", "x", true).
         */
        fun create(argUrl: String? = null, argFrom: String = "", argIsSearch3: Boolean = false): NavDirections =
            ActionHome5ToWebview(argUrl ?: "", argFrom, argIsSearch3)
    }
}
