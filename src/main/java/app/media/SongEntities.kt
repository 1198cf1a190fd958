package app.media

import cc.elrotia.app.vo.DeviceMedia
import cc.elrotia.app.vo.DownloadRecord
import cc.elrotia.app.vo.SongEntity

/**
 * The song-entity mappers of MediaHelpers, as its Kotlin callers name them (MediaHelpers.java,
 * a mixed file of SDK internals, stays out of the build).
 */
object MediaHelpers {
    @JvmStatic
    fun toSongEntity(media: DeviceMedia, parentId: Long) = media.toSongEntity(parentId)

    @JvmStatic
    fun downloadToSongEntity(record: DownloadRecord, parentId: Long) = record.toSongEntity(parentId)
}

/** A device file as a song of playlist parentId: the file path is both its id and its path. */
fun DeviceMedia.toSongEntity(parentId: Long) = SongEntity(
    playlistCreatorId = parentId, id = filePath, title = title, albumName = albumName,
    coverPath = coverPath, contentUri = contentUri.toString(), dateModified = lastModified,
    duration = duration, filePath = filePath, dataSource = 2
)

/** A downloaded record as a song of playlist parentId; the timestamp goes from ms to seconds. */
fun DownloadRecord.toSongEntity(parentId: Long): SongEntity {
    val path = findDownloadedFile().absolutePath
    return SongEntity(
        playlistCreatorId = parentId, id = path, title = title, coverPath = thumbnail,
        dateModified = addTimestamp / 1000, duration = duration.toLong(), filePath = path, url = url,
        abr = abr, fileExtension = fileExtension, dataSource = 1
    )
}
