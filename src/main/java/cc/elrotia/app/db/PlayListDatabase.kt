package cc.elrotia.app.db

import app.dao.PlaylistDao
import persistence.BaseDatabase

/**
 * Exposes the playlist DAO on top of BaseDatabase.
 */
abstract class PlayListDatabase : BaseDatabase() {
    abstract fun playListDao(): PlaylistDao

    companion object
}
