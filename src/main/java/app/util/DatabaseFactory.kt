package app.util

import android.content.Context
import app.repository.UpdateRepository

/**
 * Makes the source that DatabaseHolder reads the offline update information from.
 */
object DatabaseFactory {
    fun create(context: Context): UpdateRepository = UpdateRepository()
}
