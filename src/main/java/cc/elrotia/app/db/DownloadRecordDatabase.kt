/*
 * Abstract Room database with one accessor for its DownloadRecordDao.
 */
package cc.elrotia.app.db

import app.dao.DownloadRecordDao
import androidx.room.RoomDatabase

abstract class DownloadRecordDatabase : RoomDatabase() {
    abstract fun downloadRecordDao(): DownloadRecordDao

    companion object
}
