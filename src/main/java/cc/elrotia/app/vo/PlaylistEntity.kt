/*
 * Models a playlist that travels both as JSON through kotlinx.serialization and between Android
 * components as a Parcel. The serial names fix the JSON keys, so renaming the Kotlin properties
 * leaves the stored form unchanged. It is not a data class and does not override equals, so two
 * instances are equal only when they are the same object.
 */
package cc.elrotia.app.vo

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class PlaylistEntity(

        @SerialName("playListId")
        val playlistId: Long = 0L,

        @SerialName("playlistName")
        val playlistName: String,

        @SerialName("createTime")
        val createTime: Long = System.currentTimeMillis(),
) : Parcelable {

    /** The id and name under the short names that the screens read. */
    val id get() = playlistId
    val name get() = playlistName

    override fun toString(): String {
        return "playlistId: $playlistId, name: $playlistName"
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.let {
            it.writeLong(playlistId)
            it.writeString(playlistName)
            it.writeLong(createTime)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PlaylistEntity> {
            override fun createFromParcel(parcel: Parcel): PlaylistEntity {
                parcel.let {
                    // Restores the written createTime rather than the default current time,
                    // reading a long, a string and a long in the order writeToParcel wrote them.
                    return PlaylistEntity(
                            it.readLong(),
                            it.readString()!!,
                            it.readLong())
                }
            }

            override fun newArray(size: Int): Array<PlaylistEntity?> {
                return arrayOfNulls(size)
            }

        }
    }
}
