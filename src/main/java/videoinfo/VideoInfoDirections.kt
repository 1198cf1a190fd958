package videoinfo

import androidx.navigation.NavDirections
import app.base.WhatsNewDialogDirections
import cc.elrotia.app.vo.VideoInfo

/** The web page's action to the format sheet of a video (global action_global_video_info). */
class VideoInfoDirections private constructor() {

    companion object {
        fun toVideoInfo(
            argVideoInfo: VideoInfo,
            argNav2DownloadPage: Boolean = false,
            argIsFromIntent: Boolean = false,
            argDownloadSource: String = ""
        ): NavDirections = WhatsNewDialogDirections.Action(argVideoInfo, argNav2DownloadPage, argIsFromIntent, argDownloadSource)
    }
}
