package app.dao

import androidx.room.TypeConverter
import cc.elrotia.app.vo.VideoFormat
import kotlinx.serialization.json.Json

/**
 * video_info_table.videoFormats holds the format list as a JSON array (VideoInfoDaoImpl writes it).
 */
class VideoFormatConverter {
    @TypeConverter
    fun toVideoFormats(json: String?): MutableList<VideoFormat>? =
        json?.let { Json.decodeFromString<MutableList<VideoFormat>?>(it) }
}
