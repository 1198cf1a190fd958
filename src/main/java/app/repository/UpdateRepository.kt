/*
 * Downloads update.json from the address NetworkModule.url returns, decodes it as
 * OfflineUpdateInfo, and copies its four fields into a new instance.
 */
package app.repository

import app.config.NetworkModule
import timber.log.Timber
import cc.elrotia.app.dto.OfflineUpdateInfo
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import java.net.URL

class UpdateRepository {

    suspend fun getOfflineUpdateInfo(): OfflineUpdateInfo {
        return try {
            val url = URL(NetworkModule.url("https://cdn.app-updates.example/config/update.json"))
            val bytes = url.openStream().use { it.readBytes() }
            val json = Json.decodeFromString<OfflineUpdateInfo>(String(bytes))
            Timber.i("UpdateInfo: $json")
            OfflineUpdateInfo(json.versionName,json.versionCode,json.forceUpdate,json.url)
        }catch (ex: Exception){
            // Any network or decode error ends here, so callers get empty strings and zero codes
            // instead of an exception.
            OfflineUpdateInfo("", 0, 0, "")
        }
    }
}
