/*
 * Holds one video's metadata and an optional list of formats, and supports both kotlinx
 * serialization and Android Parcels. writeToParcel and CREATOR.createFromParcel must handle the
 * fields in the same order. The format list is written as a presence flag, then a count, then each
 * VideoFormat through its own writeToParcel, and it is read back through VideoFormat.CREATOR.
 */
package cc.elrotia.app.vo

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * addTimestamp defaults to the time the object is built and expireTime defaults to an empty
 * string, so callers can omit both.
 */
@Serializable
@Keep
data class VideoInfo(
    val originUrl: String,
    val title: String,
    val description: String,
    val duration: Int,
    val resolution: String,
    val fileExtension: String,
    val thumbnail: String,
    var videoFormats: MutableList<VideoFormat>? = mutableListOf(),
    val addTimestamp: Long = System.currentTimeMillis(),
    val expireTime: String = ""
) : Parcelable {

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(originUrl)
        dest.writeString(title)
        dest.writeString(description)
        dest.writeInt(duration)
        dest.writeString(resolution)
        dest.writeString(fileExtension)
        dest.writeString(thumbnail)
        // Presence flag, then the size and the items of the list
        if (videoFormats == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // For example, a list of two formats writes 1, then 2, then the two formats one after
            // the other.
            videoFormats?.let { dest.writeInt(it.size) }
            videoFormats?.forEach { it.writeToParcel(dest, flags) }
        }
        dest.writeLong(addTimestamp)
        dest.writeString(expireTime)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoInfo> = object : Parcelable.Creator<VideoInfo> {
            override fun createFromParcel(parcel: Parcel): VideoInfo {
                // If a null string was written here, the non-null assertion throws while reading.
                val originUrl = parcel.readString()!!
                val title = parcel.readString()!!
                val description = parcel.readString()!!
                val duration = parcel.readInt()
                val resolution = parcel.readString()!!
                val fileExtension = parcel.readString()!!
                val thumbnail = parcel.readString()!!
                var videoFormats : MutableList<VideoFormat>? = null
                // A flag of 0 gives back null, while a flag of 1 with size 0 gives an empty list,
                // so null and empty stay distinct after a round trip.
                if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    videoFormats = ArrayList(size)
                    repeat(size) { videoFormats.add(VideoFormat.CREATOR.createFromParcel(parcel)) }
                }
                // These last two reads must come after the formats, matching the write order.
                val addTimestamp = parcel.readLong()
                val expireTime = parcel.readString()!!
                return VideoInfo(originUrl, title, description, duration,
                        resolution, fileExtension, thumbnail, videoFormats, addTimestamp, expireTime)
            }

            override fun newArray(size: Int): Array<VideoInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
