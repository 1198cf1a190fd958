/*
 * Wraps DownloadRecordDao so that each read and write of a single row runs on the injected
 * dispatcher. A row is addressed by four values: url, formatId, videoHeightSize and abr. Every
 * lookup, update and delete passes all four together. Both flows are taken from the DAO once, when
 * the repository is built.
 */
package app.repository

import app.dao.DownloadRecordDao
import cc.elrotia.app.vo.DownloadRecord
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class DownloadRecordRepository(
    val dao: DownloadRecordDao,
    val dispatcher: CoroutineDispatcher,
) {
    val downloadsFlow = dao.getAllRecords()
    val countFlow = dao.countActive()
    /**
     * Passes the record's four key fields instead of the record object itself.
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

    /**
     * The result is nullable and is whatever the DAO lookup returns.
     */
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
        // Every progress write also passes status = 0.
        dao.updateProgressAndStatus(url, formatId, videoHeightSize, abr, progress, status = 0)
    }

    suspend fun updateProgressId(
        url: String,
        formatId: String,
        videoHeightSize: String,
        abr: Int,
        id: String,
    ) = withContext(dispatcher) {
        dao.updateProcessId(url, formatId, videoHeightSize, abr, id)
    }

    suspend fun updateStatus(
        url: String,
        formatId: String,
        videoHeightSize: String,
        abr: Int,
        status: Int,
        finished: Boolean = false,
    ) = withContext(dispatcher) {
        // The status is written first. The pause counter goes up only when finished is true,
        // inside the same dispatcher switch.
        dao.updateStatus(url, formatId, videoHeightSize, abr, status)

        if (finished)
            dao.incrementPauseCount(url, formatId, videoHeightSize, abr)
    }


}
