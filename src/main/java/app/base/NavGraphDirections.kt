/*
 * Builds NavDirections for the graph's global actions. ActionGlobalOpenUrl carries a URL and a
 * keyboard flag as Bundle arguments. The companion functions either return argument-free actions
 * or delegate to WhatsNewDialogDirections.ActionWhatsNewDialog. The private constructor leaves the
 * companion as the only entry point.
 */
package app.base

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import cc.elrotia.app.dto.OfflineUpdateInfo
import cc.elrotia.app.ui.dialog.WhatsNewDialogType
import cc.elrotia.audiodownloader.R

/** Global actions of res/xml/nav_graph.xml. */
class NavGraphDirections private constructor() {

    data class ActionGlobalOpenUrl(
        val argUrl: String = "",
        val keyboard: Boolean = false
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_global_open_url

        /**
         * Both arguments are always put, so a destination receives "" and false instead of missing
         * keys when the defaults are used.
         */
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("argUrl", this.argUrl)
            result.putBoolean("keyboard", this.keyboard)
            return result
        }
    }

    companion object {
        fun actionGlobalPlayerFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_global_player)

        fun actionGlobalWhatsNewDialog(argType: WhatsNewDialogType, argUpdateInfo: OfflineUpdateInfo? = null): NavDirections =
            WhatsNewDialogDirections.ActionWhatsNewDialog(argType, argUpdateInfo)

        // The home screen, when it is the one shown: a start that opened a shared link stays there
        fun defaultDirections(): NavDirections = ActionOnlyNavDirections(R.id.action_home5_default)
    }
}
