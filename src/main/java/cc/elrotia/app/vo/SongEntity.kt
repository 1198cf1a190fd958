/*
 * Holds one song's metadata so it can be passed through both kotlinx.serialization and an Android
 * Parcel. Equality and hashing depend only on id and title. Writing to a parcel and reading from
 * one go through the same fourteen fields in the same fixed order.
 */
package cc.elrotia.app.vo

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class SongEntity(
    var songKey: Long = 0,
    var playlistCreatorId: Long,
    val id: String,
    val title: String,
    val albumName: String = "",
    val coverPath: String,
    val contentUri: String = "",
    val dateModified: Long = 0,
    val duration: Long,
    val filePath: String,
    var url: String = "",
    var abr: Int = 0,
    var fileExtension: String = "",
    val dataSource: Int = 1
) : Parcelable {

    // Two entities count as the same song when their id and title match.
    override fun equals(other: Any?): Boolean {
        // A null or any other type falls through to false.
        if (other is SongEntity) {
            if (id == other.id && title == other.title) {
                return true
            }
        }
        return false
    }

    override fun hashCode(): Int {
        // Uses the same two fields as equals, so equal entities get equal hashes; two entries that
        // differ only in url hash alike.
        return 31 * id.hashCode() + title.hashCode()
    }

    override fun describeContents(): Int {
        // Returns 0 because every field is a primitive or a string, and none is a file descriptor.
        return 0
    }

    override fun writeToParcel(out: Parcel, i: Int) {
        // This write order must match the read order in createFromParcel. Swapping two writes of
        // the same type, such as dateModified and duration, would mix up their values without any
        // error.
        out.writeLong(songKey)
        out.writeLong(playlistCreatorId)
        out.writeString(id)
        out.writeString(title)
        out.writeString(albumName)
        out.writeString(coverPath)
        out.writeString(contentUri)
        out.writeLong(dateModified)
        out.writeLong(duration)
        out.writeString(filePath)
        out.writeString(url)
        out.writeInt(abr)
        out.writeString(fileExtension)
        out.writeInt(dataSource)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SongEntity> = object : Parcelable.Creator<SongEntity> {
            override fun createFromParcel(parcel: Parcel): SongEntity {
                // The first two readLong calls fill songKey and playlistCreatorId by position.
                // Each !! throws if a string comes back null.
                return SongEntity(
                    parcel.readLong(),
                    parcel.readLong(),
                    id = parcel.readString()!!,
                    title = parcel.readString()!!,
                    albumName = parcel.readString()!!,
                    coverPath = parcel.readString()!!,
                    contentUri = parcel.readString()!!,
                    dateModified = parcel.readLong(),
                    duration = parcel.readLong(),
                    filePath = parcel.readString()!!,
                    url = parcel.readString()!!,
                    abr = parcel.readInt(),
                    fileExtension = parcel.readString()!!,
                    dataSource = parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<SongEntity?> {
                // Every slot starts as null and is left for the caller to fill.
                return arrayOfNulls(size)
            }
        }
    }

}
