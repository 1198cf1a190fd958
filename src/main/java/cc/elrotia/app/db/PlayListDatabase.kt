/*
 * Abstract Room database with one accessor for its PlaylistDao.
 */
package cc.elrotia.app.db

import app.dao.PlaylistDao
import androidx.room.RoomDatabase

abstract class PlayListDatabase : RoomDatabase() {
    abstract fun playListDao(): PlaylistDao

    companion object
}
