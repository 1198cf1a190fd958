/*
 * Asks the music service, through its connection, to run PLAYLIST_REMOVE with the entity's file
 * path under REFRESH_REMOVE_URI.
 */
package app.download.glue

import androidx.core.os.bundleOf
import cc.elrotia.app.ui.download.DeviceFileViewModel
import cc.elrotia.app.vo.SongEntity

internal suspend fun DeviceFileViewModel.deleteSongEntityCoroutine(entity: SongEntity) =
    musicServiceConnection.sendCommand(
        "PLAYLIST_REMOVE", bundleOf(
            "REFRESH_REMOVE_URI" to entity.filePath
        )
    )
