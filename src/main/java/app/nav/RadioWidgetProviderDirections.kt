/*
 * Supplies the argument-free direction to the global player action through a companion function,
 * since the constructor is private.
 */
package app.nav

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import cc.elrotia.audiodownloader.R

class RadioWidgetProviderDirections private constructor() {

    companion object {
        fun actionToPlayer(): NavDirections = ActionOnlyNavDirections(R.id.action_global_player)
    }
}
