package filename

import cc.elrotia.app.vo.DownloadRecord

/**
 * The suffix a download's file name carries, as the download was named: the height plus "P" for
 * video (720 gives "720P"), the bitrate plus "K" for audio (128 gives "128K"), else none.
 */
object FileNameBuilder {
    fun suffixFor(record: DownloadRecord): String? = when {
        record.videoHeightSize != "0" -> "${record.videoHeightSize}P"
        record.abr != 0 -> "${record.abr}K"
        else -> null
    }
}
