/*
 * Abstract Room database with one accessor for its VideoInfoDao.
 */
package cc.elrotia.app.db

import app.dao.VideoInfoDao
import androidx.room.RoomDatabase

abstract class VideoInfoDatabase : RoomDatabase() {
    abstract fun videoInfoDao(): VideoInfoDao

    companion object
}
