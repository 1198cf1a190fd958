/*
 * Counts the active records for one URL straight from the DAO, without the repository's
 * dispatcher.
 */
package app.repository

class CheckUrlDownloadingCoroutine(private val repository: DownloadRecordRepository, private val url: String) {
    suspend operator fun invoke(): Int {
        return repository.dao.countActiveByUrl(url)
    }
}
