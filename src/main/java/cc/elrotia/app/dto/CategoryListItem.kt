/*
 * Describes one category entry with a key, a display name and two URLs. Moshi reads it from JSON
 * with empty-string defaults, and Android components pass it between them as a Parcelable.
 */
package cc.elrotia.app.dto

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class CategoryListItem(
    val category: String = "",
    @Json(name = "display_name")
    val displayName: String = "",
    @Json(name = "img_url")
    val imgUrl: String = "",
    @Json(name = "preview_url")
    val previewUrl: String = ""
) : Parcelable {

    /** 实现 Parcelable 的方法 **/
    override fun describeContents(): Int {
        return 0
    }

    // 序列化
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // This write order must match the four readString calls in createFromParcel; swapping
        // either side swaps values on the receiving end.
        dest.apply {
            writeString(category)
            writeString(displayName)
            writeString(imgUrl)
            writeString(previewUrl)
        }
    }

    companion object {
        // 反序列化
        @JvmField
        val CREATOR = object : Parcelable.Creator<CategoryListItem> {
            override fun createFromParcel(source: Parcel): CategoryListItem {
                // Every field is written as a non-null string, so these !! checks hold for parcels
                // made by writeToParcel.
                return CategoryListItem(
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!
                )
            }

            override fun newArray(size: Int): Array<CategoryListItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
