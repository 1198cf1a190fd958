/*
 * Describes the navigation from the Me screen to feedback. It pairs the action id with a Bundle
 * that carries "from" under the key FeedbackFragmentArgs.fromBundle reads, defaulting to "2".
 */
package app.ui.nav

import android.os.Bundle
import androidx.navigation.NavDirections
import cc.elrotia.audiodownloader.R

class MeFragmentDirections private constructor() {
    data class ActionMeToFeedback(
        val from: String = "2"
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_me_to_feedback

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("from", this.from)
            return result
        }
    }

    companion object
}
