/*
 * Artist entry read from JSON through Moshi and passed between Android components as a Parcelable.
 * writeToParcel and createFromParcel must use the same field order, avatar then artist. Changing
 * the order on one side swaps the two values.
 */
package cc.elrotia.app.dto

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
@Keep
data class ArtistItem(
    @Json(name = "avatar")
    val avatar: String = "",
    @Json(name = "artist")
    val artist: String = "",
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(avatar)
        parcel.writeString(artist)
    }

    companion object CREATOR : Parcelable.Creator<ArtistItem> {
        override fun createFromParcel(parcel: Parcel): ArtistItem {
            // readString()!! throws if a null string was written; the non-null fields keep that
            // from happening.
            return ArtistItem(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ArtistItem?> {
            return arrayOfNulls(size)
        }
    }
}
