/*
 * Carries one media item found on the device, with album, cover, content Uri, timestamps and file
 * path, plus two mutable flags for selection and playlist membership. writeToParcel flattens it
 * field by field, and CREATOR rebuilds it by reading the same values back in exactly the same
 * order and types.
 */
package cc.elrotia.app.vo

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class DeviceMedia(
    val id: Long,
    val title: String,
    val artistName: String = "",
    val albumId: Long,
    val albumName: String = "",
    val coverPath: String,
    val contentUri: Uri,
    val lastModified: Long,
    val duration: Long,
    val filePath: String,
    var isSelected: Boolean = false,
    var isExistInPlaylist: Boolean = false,
) : Parcelable {
    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(title)
        dest.writeString(artistName)
        dest.writeLong(albumId)
        dest.writeString(albumName)
        dest.writeString(coverPath)
        // The Uri is written as a nested Parcelable, so it is read back with this class's class
        // loader.
        dest.writeParcelable(contentUri, flags)
        dest.writeLong(lastModified)
        dest.writeLong(duration)
        dest.writeString(filePath)
        // Booleans travel as ints, 1 for true and 0 for false; reading treats any nonzero value as
        // true.
        dest.writeInt(if (isSelected) 1 else 0)
        dest.writeInt(if (isExistInPlaylist) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeviceMedia> = object : Parcelable.Creator<DeviceMedia> {
            override fun createFromParcel(parcel: Parcel): DeviceMedia {
                // Every string is asserted non-null, so a parcel holding a null string makes
                // reconstruction throw.
                return DeviceMedia(
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readParcelable<Uri>(DeviceMedia::class.java.classLoader)!!,
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                )
            }

            // Returns an array of the requested size with every slot null, ready to be filled.
            override fun newArray(size: Int): Array<DeviceMedia?> {
                return arrayOfNulls(size)
            }
        }
    }
}
