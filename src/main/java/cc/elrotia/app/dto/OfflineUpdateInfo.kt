/*
 * Carries update information: a version name and code, an integer forceUpdate field and a url. It
 * works with kotlinx.serialization and Parcelable.
 */
package cc.elrotia.app.dto

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Keep
@Serializable
@Parcelize
data class OfflineUpdateInfo(
    val versionName: String,
    val versionCode: Int,
    val forceUpdate: Int,
    val url: String,
) : Parcelable
