package cc.elrotia.app.db

import app.dao.DownloadRecordDao
import persistence.BaseDatabase

/**
 * Exposes the download record DAO on top of BaseDatabase.
 */
abstract class DownloadRecordDatabase : BaseDatabase() {
    abstract fun downloadRecordDao(): DownloadRecordDao

    companion object
}
