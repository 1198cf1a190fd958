/*
 * Builds NavDirections for global actions to the dialogs and the player. ActionWhatsNewDialog and
 * Action put typed arguments into a Bundle, and the companion returns either one of these or an
 * argument-free ActionOnlyNavDirections. Object arguments are stored as Parcelable or
 * Serializable, depending on which interface their class implements; the check runs each time
 * getArguments is called.
 */
package app.base

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import cc.elrotia.app.dto.OfflineUpdateInfo
import cc.elrotia.app.ui.dialog.WhatsNewDialogType
import cc.elrotia.app.vo.VideoInfo
import cc.elrotia.audiodownloader.R
import java.io.Serializable

/** Global actions of res/xml/nav_graph.xml to the dialogs: what's new, format sheet, player, initializing. */
class WhatsNewDialogDirections private constructor() {

    data class ActionWhatsNewDialog(
        val argType: WhatsNewDialogType,
        val argUpdateInfo: OfflineUpdateInfo? = null
    ) : NavDirections {
        /**
         * The action id has to exist in the graph the NavController uses; otherwise navigate
         * throws IllegalArgumentException.
         */
        override fun getActionId(): Int = R.id.action_global_whats_new_dialog

        /**
         * Parcelable is checked first, so a class that implements both interfaces is stored as
         * Parcelable. A class that implements neither throws UnsupportedOperationException here,
         * not when the action is built.
         */
        override fun getArguments(): Bundle {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(WhatsNewDialogType::class.java)) {
                // The cast cannot fail once the class check has passed, and argType is non-null,
                // so the key is always present.
                result.putParcelable("argType", this.argType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(WhatsNewDialogType::class.java)) {
                result.putSerializable("argType", this.argType as Serializable)
            } else {
                throw UnsupportedOperationException(WhatsNewDialogType::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            if (Parcelable::class.java.isAssignableFrom(OfflineUpdateInfo::class.java)) {
                // argUpdateInfo may be null. The nullable cast stores the null under the key, so
                // the key exists even when no update info was given.
                result.putParcelable("argUpdateInfo", this.argUpdateInfo as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(OfflineUpdateInfo::class.java)) {
                result.putSerializable("argUpdateInfo", this.argUpdateInfo as Serializable?)
            } else {
                throw UnsupportedOperationException(OfflineUpdateInfo::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }

    data class Action(
        val argVideoInfo: VideoInfo,
        val argNav2DownloadPage: Boolean = false,
        val argIsFromIntent: Boolean = false,
        val argDownloadSource: String = ""
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_global_video_info

        override fun getArguments(): Bundle {
            val result = Bundle()
            // This uses the same Parcelable-then-Serializable order as ActionWhatsNewDialog. The
            // three plain arguments follow and are always written, defaults included.
            if (Parcelable::class.java.isAssignableFrom(VideoInfo::class.java)) {
                result.putParcelable("argVideoInfo", this.argVideoInfo as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(VideoInfo::class.java)) {
                result.putSerializable("argVideoInfo", this.argVideoInfo as Serializable)
            } else {
                throw UnsupportedOperationException(VideoInfo::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            result.putBoolean("argNav2DownloadPage", this.argNav2DownloadPage)
            result.putBoolean("argIsFromIntent", this.argIsFromIntent)
            result.putString("argDownloadSource", this.argDownloadSource)
            return result
        }
    }

    companion object {
        /**
         * actionDefault and actionDownload take the same parameters and build the same data class,
         * so equal arguments give equal directions.
         */
        fun actionDefault(
            argVideoInfo: VideoInfo,
            argNav2DownloadPage: Boolean = false,
            argIsFromIntent: Boolean = false,
            argDownloadSource: String = ""
        ): Action = Action(argVideoInfo, argNav2DownloadPage, argIsFromIntent, argDownloadSource)

        fun actionDownload(
            argVideoInfo: VideoInfo,
            argNav2DownloadPage: Boolean = false,
            argIsFromIntent: Boolean = false,
            argDownloadSource: String = ""
        ): Action = Action(argVideoInfo, argNav2DownloadPage, argIsFromIntent, argDownloadSource)

        /**
         * Each call returns a new ActionOnlyNavDirections, whose getArguments yields an empty
         * Bundle.
         */
        fun actionPlayer(): NavDirections = ActionOnlyNavDirections(R.id.action_global_player)

        fun actionToPlayer(): NavDirections = ActionOnlyNavDirections(R.id.action_global_player)

        fun actionToMain(): NavDirections = ActionOnlyNavDirections(R.id.action_global_player)

        fun globalAction(): NavDirections = ActionOnlyNavDirections(R.id.action_global_initializing)

        fun actionWhatsNew(): NavDirections = ActionOnlyNavDirections(R.id.action_global_initializing)
    }
}
