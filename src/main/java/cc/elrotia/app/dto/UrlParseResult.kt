/*
 * Pairs an original URL with its parsed VideoInfo, kept from code shrinking.
 */
package cc.elrotia.app.dto

import androidx.annotation.Keep
import cc.elrotia.app.vo.VideoInfo

@Keep
data class UrlParseResult(
    val originUrl: String,
    val videoInfo: VideoInfo?
)
