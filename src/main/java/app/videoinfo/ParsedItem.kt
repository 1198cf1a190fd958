package app.videoinfo

import cc.elrotia.app.vo.VideoInfo

/**
 * State of a url parse on the downloads page: loading, the parsed info, or an error.
 */
sealed class ParsedItem {
    object Loading : ParsedItem()

    data class Success(@JvmField val info: VideoInfo) : ParsedItem()

    data class Error(val message: String?) : ParsedItem()
}
