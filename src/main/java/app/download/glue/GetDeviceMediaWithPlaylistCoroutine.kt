/*
 * Marks device media against one playlist. When refresh is set, it first asks the source to
 * refetch. Once the source reports ready, a coroutine in the given scope flags each item as in the
 * playlist or not, clears its selection, and posts the list as a one-shot event.
 */
package app.download.glue

import app.download.OneTimeEvent
import cc.elrotia.app.ui.download.DeviceFileViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun getDeviceMediaWithPlaylistCoroutine(
    scope: CoroutineScope,
    refresh: Boolean,
    viewModel: DeviceFileViewModel,
    playlistId: Long
) {
    if (refresh) {
        // 通知数据源刷新
        viewModel.deviceMusicSource.fetchMediaData()
    }
    viewModel.deviceMusicSource.whenReady { state ->
        scope.launch {
            // A false ready state posts nothing, so observers keep the previous list.
            if (state) {
                // 重新标记列表中的每一项，然后发布列表
                val list = viewModel.deviceMusicSource.deviceMedia
                for (item in list) {
                    item.isExistInPlaylist =
                        viewModel.repoPlaylist.isSongInPlaylist(item.filePath, playlistId)
                    item.isSelected = false
                }
                viewModel.deviceMedia.postValue(OneTimeEvent(list))
            }
        }
    }
}
