/*
 * Abstract Room database with one accessor for its HistoryDao.
 */
package cc.elrotia.app.db

import app.dao.HistoryDao
import androidx.room.RoomDatabase

abstract class SearchHistoryDatabase : RoomDatabase() {
    abstract fun searchHistoryDao(): HistoryDao

    companion object
}
