/*
 * Holds one download entry's metadata and progress state so it can be serialized with
 * kotlinx.serialization or passed between Android components as a Parcelable. writeToParcel writes
 * the fields in constructor order, and CREATOR reads them back in that same order through the
 * positional constructor, so adding or reordering a field means changing both lists together.
 */
package cc.elrotia.app.vo

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class DownloadRecord(
    var url: String, var title: String, var thumbnail: String, var addTimestamp: Long,
    var progress: Float = 0f,
    var status: Int,
    var formatId: String,
    var videoHeightSize: String = "0",
    var abr: Int,
    var fileExtension: String = "",
    var processId: String = "",
    var isFromIntent: Boolean = false,
    var pauseCount: Int = 0,
    var downloadFrom: String = "",
    var duration: Int,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The boolean is written as an int, 1 or 0, and is read back as true for any nonzero value.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(url)
        out.writeString(title)
        out.writeString(thumbnail)
        out.writeLong(addTimestamp)
        out.writeFloat(progress)
        out.writeInt(status)
        out.writeString(formatId)
        out.writeString(videoHeightSize)
        out.writeInt(abr)
        out.writeString(fileExtension)
        out.writeString(processId)
        out.writeInt(if (isFromIntent) 1 else 0)
        out.writeInt(pauseCount)
        out.writeString(downloadFrom)
        out.writeInt(duration);
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DownloadRecord> = object : Parcelable.Creator<DownloadRecord> {
            // Arguments are positional, so each read fills the constructor parameter in that slot;
            // a null string read makes the !! throw NullPointerException.
            override fun createFromParcel(parcel: Parcel): DownloadRecord {
                return DownloadRecord(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readFloat(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt()
                )
            }

            // Slots start null and are filled by the caller.
            override fun newArray(size: Int): Array<DownloadRecord?> {
                return arrayOfNulls(size)
            }
        }
    }
}
