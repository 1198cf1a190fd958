/*
 * Builds the database from the context once, when the holder is created, and runs the offline
 * update lookup on the holder's dispatcher instead of the caller's.
 */
package app.repository

import android.content.Context
import app.util.DatabaseFactory
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class DatabaseHolder(context: Context, private val scope: CoroutineDispatcher) {
    val database = DatabaseFactory.create(context)

    /**
     * The update.json answer, read on the holder's dispatcher.
     */
    suspend fun checkOfflineUpdate() = withContext(scope) { database.getOfflineUpdateInfo() }
}
