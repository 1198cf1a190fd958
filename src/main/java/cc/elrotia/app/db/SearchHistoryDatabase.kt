package cc.elrotia.app.db

import app.dao.HistoryDao
import persistence.BaseDatabase

/**
 * Exposes the search history DAO on top of BaseDatabase.
 */
abstract class SearchHistoryDatabase : BaseDatabase() {
    abstract fun searchHistoryDao(): HistoryDao

    companion object
}
