/*
 * Exposes the stored video infos as the DAO's flow, and runs writes and lookups by origin URL
 * inside withContext on the given dispatcher.
 */
package app.repository

import app.dao.VideoInfoDao
import cc.elrotia.app.vo.VideoInfo
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

class VideoInfoRepository(private val videoInfoDao: VideoInfoDao, private val scope: CoroutineDispatcher) {
    val videoInfosFlow: Flow<List<VideoInfo>> = videoInfoDao.observeAll()

    suspend fun insert(videoInfo: VideoInfo) {
        withContext(scope){
            videoInfoDao.insert(videoInfo)
            videoInfoDao.clearAll()
        }
    }

    suspend fun query(url: String) = withContext(scope){
        // What comes back when no row matches is defined by the DAO.
        videoInfoDao.findByOriginUrl(url)
    }
}
