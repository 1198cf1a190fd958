package cc.elrotia.app.db

import app.dao.LibraryDao
import persistence.BaseDatabase

/**
 * Exposes the library media DAO on top of BaseDatabase.
 */
abstract class LibraryMediaDatabase : BaseDatabase() {
    abstract fun libraryMediaDao(): LibraryDao

    companion object
}
