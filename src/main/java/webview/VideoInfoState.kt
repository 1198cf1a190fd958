/*
 * Closed set of video-info fetch states, where the loading, success and error variants carry their
 * URL plus the result or error message.
 */
package webview

import cc.elrotia.app.vo.VideoInfo

sealed class VideoInfoState {
  object Initial : VideoInfoState()

  object Idle : VideoInfoState()

  object Stopped : VideoInfoState()

  object Unknown : VideoInfoState()

  data class LoadingUrl(@JvmField val url: String) : VideoInfoState()

  data class GetVideoInfoOk(val url: String, @JvmField val videoInfo: VideoInfo) : VideoInfoState()

  data class GetVideoInfoError(val url: String, val errorMsg: String?) : VideoInfoState()
}
