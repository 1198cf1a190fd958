package app.repository

import app.dao.DownloadRecordDao
import cc.elrotia.app.vo.DownloadRecord
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class DownloadRecordRepository(
    val dao: DownloadRecordDao,
    private val dispatcher: CoroutineDispatcher,
) {
    /**
     * Taken straight from the DAO and not moved onto the dispatcher.
     */
    val downloadsFlow = dao.getAll()
    val countFlow = dao.getCount()
    /**
     * A record is identified by url, formatId, videoHeightSize and abr together, so every lookup
     * and update here takes all four.
     */
    internal suspend fun delete(record: DownloadRecord) =
        withContext(dispatcher) {
            with(record) {
                dao.deleteRecord(
                    url = url,
                    formatId = formatId,
                    videoHeightSize = videoHeightSize,
                    abr = abr
                )
            }
        }

    suspend fun getRecord(
        url: String,
        formatId: String,
        videoHeightSize: String,
        abr: Int,
    ): DownloadRecord? =
        withContext(dispatcher) {
            dao.getRecord(
                url = url,
                formatId = formatId,
                videoHeightSize = videoHeightSize,
                abr = abr
            )
        }


    suspend fun updateProgress(
        url: String,
        formatId: String,
        videoHeightSize: String,
        abr: Int,
        progress: Float,
    ) = withContext(dispatcher) {
        // Every progress write also passes downloadId = 0.
        dao.updateProgress(url, formatId, videoHeightSize, abr, progress, downloadId = 0)
    }

    suspend fun updateProgressId(
        url: String,
        formatId: String,
        videoHeightSize: String,
        abr: Int,
        id: String,
    ) = withContext(dispatcher) {
        dao.updateProgressId(url, formatId, videoHeightSize, abr, id)
    }

    suspend fun updateStatus(
        url: String,
        formatId: String,
        videoHeightSize: String,
        abr: Int,
        status: Int,
        finished: Boolean = false,
    ) = withContext(dispatcher) {
        // Status is always written first. The finished flag is set only when finished is true, in
        // a separate DAO call.
        dao.updateStatus(url, formatId, videoHeightSize, abr, status)

        if (finished)
            dao.updateFinished(url, formatId, videoHeightSize, abr)
    }


}
