/*
 * Builds navigation actions from the home4 screen to either a search screen or a web view. Each
 * action carries the same three arguments in a Bundle whose keys equal the property names. Callers
 * pick a target directly through actionHome4ToSearch3, or let create choose one from the
 * argIsSearch3 flag.
 */
package app.music.home

import android.os.Bundle
import androidx.navigation.NavDirections
import cc.elrotia.audiodownloader.R

class Home4Directions {
    data class ActionHome4ToSearch3(
        val argUrl: String = "",
        val argFrom: String = "",
        val argIsSearch3: Boolean = false
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_home4_to_search3

        /**
         * A new Bundle is built on every call, so changing one result does not affect another.
         */
        override fun getArguments(): Bundle = Bundle().apply {
            putString("argUrl", this@ActionHome4ToSearch3.argUrl)
            putString("argFrom", this@ActionHome4ToSearch3.argFrom)
            putBoolean("argIsSearch3", this@ActionHome4ToSearch3.argIsSearch3)
        }
    }

    data class ActionHome4ToWebview(
        val argUrl: String = "",
        val argFrom: String = "",
        val argIsSearch3: Boolean = false
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_home4_to_webview

        override fun getArguments(): Bundle = Bundle().apply {
            putString("argUrl", this@ActionHome4ToWebview.argUrl)
            putString("argFrom", this@ActionHome4ToWebview.argFrom)
            putBoolean("argIsSearch3", this@ActionHome4ToWebview.argIsSearch3)
        }
    }

    /**
     * For example, create(null, "home", false) yields ActionHome4ToWebview("", "home", false),
     * while create("u", argIsSearch3 = true) yields ActionHome4ToSearch3("u", "", true). The flag
     * a caller passes picks the branch and is then written as a literal, so a web view action from
     * create never has it set.
     */
    companion object Companion {
        fun actionHome4ToSearch3(
            argUrl: String = "",
            argFrom: String = "",
            argIsSearch3: Boolean = false
        ): NavDirections = ActionHome4ToSearch3(argUrl, argFrom, argIsSearch3)

        /** The search page when argIsSearch3 is set, else the web page of argUrl. */
        fun create(argUrl: String? = null, argFrom: String = "", argIsSearch3: Boolean = false): NavDirections =
            if (argIsSearch3) ActionHome4ToSearch3(argUrl ?: "", argFrom, true)
            else ActionHome4ToWebview(argUrl ?: "", argFrom, false)
    }
}
