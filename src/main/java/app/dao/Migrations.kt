package app.dao

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Schema steps read from the current schemas: download_record_table (version 8) gained its last
 * three columns one version at a time, video_info_table (version 3) its last column, expireTime.
 */
object Migrations {
    val downloadRecordMigration1 = addColumn(5, "download_record_table", "pauseCount INTEGER NOT NULL DEFAULT 0")
    val downloadRecordMigration2 = addColumn(6, "download_record_table", "downloadFrom TEXT NOT NULL DEFAULT ''")
    val downloadRecordMigration3 = addColumn(7, "download_record_table", "duration INTEGER NOT NULL DEFAULT 0")
    val videoInfoMigration = addColumn(2, "video_info_table", "expireTime TEXT NOT NULL DEFAULT ''")

    private fun addColumn(from: Int, table: String, column: String) = object : Migration(from, from + 1) {
        override fun migrate(database: SupportSQLiteDatabase) =
            database.execSQL("ALTER TABLE `$table` ADD COLUMN $column")
    }
}
