package app.repository

import android.content.Context
import app.util.DatabaseFactory
import kotlinx.coroutines.CoroutineDispatcher

class DatabaseHolder(context: Context, private val scope: CoroutineDispatcher) {
    /**
     * Created eagerly in the constructor, on whichever thread builds the holder.
     */
    val database = DatabaseFactory.create(context)
}
