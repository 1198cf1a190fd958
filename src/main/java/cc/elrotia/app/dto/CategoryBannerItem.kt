/*
 * Banner entry holding an image link, a YouTube link, a SoundCloud link and a creation time, all
 * as required strings. It is serialized by Moshi and passed between components as a Parcelable.
 */
package cc.elrotia.app.dto

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
@Keep
data class CategoryBannerItem(
    @Json(name = "img_url")
    val imgUrl: String,
    @Json(name = "ytb_url")
    val youtubeUrl: String,
    @Json(name = "sc_url")
    val soundCloudUrl: String,
    @Json(name = "create_time")
    val createTime: String,
) : Parcelable {

    /**
     * The write order here (imgUrl, youtubeUrl, soundCloudUrl, createTime) must match the
     * positional reads in createFromParcel. All four are Strings, so a mismatch would swap values
     * without any error.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imgUrl)
        parcel.writeString(youtubeUrl)
        parcel.writeString(soundCloudUrl)
        parcel.writeString(createTime)
    }

    override fun describeContents(): Int {
        // Zero, because no file descriptors are written.
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CategoryBannerItem> {
        override fun createFromParcel(parcel: Parcel): CategoryBannerItem {
            return CategoryBannerItem(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<CategoryBannerItem?> {
            return arrayOfNulls(size)
        }
    }
}
