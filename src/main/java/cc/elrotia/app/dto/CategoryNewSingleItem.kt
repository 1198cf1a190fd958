/*
 * Holds a titled group of NewSingleDataItem entries that Moshi fills from the "display_name" and
 * "music_list" keys and that Android passes between components as a Parcelable. writeToParcel
 * writes the name, then the item count, then each item, and CREATOR reads them back in exactly
 * that order, so the two must change together.
 */
package cc.elrotia.app.dto

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

@Keep
@JsonClass(generateAdapter = true)
data class CategoryNewSingleItem(
    @Json(name = "display_name")
    val displayName: String = "",
    @Json(name = "music_list")
    val musicList: List<NewSingleDataItem> = emptyList()
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.displayName)
        // The count goes before the items so the reader knows how many items to read, since
        // nothing separates them in the parcel.
        out.writeInt(this.musicList.size)
        for (item in this.musicList) {
            item.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CategoryNewSingleItem> = object : Parcelable.Creator<CategoryNewSingleItem> {
            override fun createFromParcel(parcel: Parcel): CategoryNewSingleItem {
                val displayName = parcel.readString()
                val readInt = parcel.readInt()
                val arrayList = ArrayList<NewSingleDataItem>(readInt)
                for (i in 0 until readInt) {
                    arrayList.add(parcelableCreator<NewSingleDataItem>().createFromParcel(parcel))
                }
                // readString can return null, in which case the non-null assertion throws.
                return CategoryNewSingleItem(displayName!!, arrayList)
            }

            override fun newArray(size: Int): Array<CategoryNewSingleItem?> {
                return arrayOfNulls(size)
            }

        }
    }
}
