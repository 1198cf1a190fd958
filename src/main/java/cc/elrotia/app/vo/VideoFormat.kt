/*
 * Describes one media format with its dimensions, audio rate, frame rate, size, URLs and
 * extension, and can travel either as kotlinx serialized data or inside an Android Parcel. Every
 * property has a default, so decoding accepts missing fields. The Parcel path writes the fields in
 * one fixed order, and CREATOR reads them back in that same order.
 */
package cc.elrotia.app.vo

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class VideoFormat(
    val formatId: String = "",
    val format: String = "",
    val width: Int = 0,
    val height: Int = 0,
    val asr: Int = 0,
    val fps: Float = 0f,
    val fileSize: Long = 0,
    val url: String? = "",
    val manifestUrl: String? = "",
    val ext: String = "",
    val abr: Int = 0
) : Parcelable {

    /**
     * Field order here must match the reads in createFromParcel exactly; a Parcel stores no field
     * names, so reordering or adding a write shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(formatId)
        parcel.writeString(format)
        parcel.writeInt(width)
        parcel.writeInt(height)
        parcel.writeInt(asr)
        parcel.writeFloat(fps)
        parcel.writeLong(fileSize)
        parcel.writeString(url)
        parcel.writeString(manifestUrl)
        parcel.writeString(ext)
        parcel.writeInt(abr)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoFormat> = object : Parcelable.Creator<VideoFormat> {
            override fun createFromParcel(parcel: Parcel): VideoFormat {
                // formatId, format and ext are asserted non-null on read, while url and
                // manifestUrl stay nullable to match their declared types.
                return VideoFormat(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readFloat(),
                    parcel.readLong(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<VideoFormat?> {
                return arrayOfNulls(size)
            }
        }
    }
}
