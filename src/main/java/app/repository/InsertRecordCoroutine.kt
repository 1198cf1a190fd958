/*
 * Inserts one record straight through the DAO and returns the Long the DAO gives back.
 */
package app.repository

import cc.elrotia.app.vo.DownloadRecord

class InsertRecordCoroutine(
    private val repository: DownloadRecordRepository,
    private val record: DownloadRecord
) {
    suspend operator fun invoke(): Long {
        return repository.dao.insertRecord(record)
    }
}
