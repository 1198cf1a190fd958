/*
 * Abstract Room database with one accessor for its LibraryDao.
 */
package cc.elrotia.app.db

import app.dao.LibraryDao
import androidx.room.RoomDatabase

abstract class LibraryMediaDatabase : RoomDatabase() {
    abstract fun libraryMediaDao(): LibraryDao

    companion object
}
