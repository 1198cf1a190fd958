package cc.elrotia.app.db

import app.dao.VideoInfoDao
import persistence.BaseDatabase

/**
 * Exposes the video info DAO on top of BaseDatabase.
 */
abstract class VideoInfoDatabase : BaseDatabase() {
    abstract fun videoInfoDao(): VideoInfoDao

    companion object
}
