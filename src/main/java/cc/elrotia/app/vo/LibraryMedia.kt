/*
 * Describes one library media entry as a Parcelable value made of a key, a title and a content
 * URI. Equality and hashing use only the title and the URI. The creator reads the fields back in
 * the same order that writeToParcel writes them.
 */
package cc.elrotia.app.vo

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class LibraryMedia(
    
        var libraryKey: Long = 0L,
    
        val title: String,
    
        val contentUri: String = "",
) : Parcelable {

    // Two entries are the same media when title and content URI match; the library key is ignored.
    override fun equals(other: Any?): Boolean {
        if (other is LibraryMedia) {
            if (title == other.title && contentUri == other.contentUri) {
                return true
            }
        }
        return false
    }

    /**
     * Uses the same two fields that equals compares, so equal entries hash alike, and changing
     * libraryKey never moves an entry within a hash set.
     */
    override fun hashCode(): Int {
        return title.hashCode() * 31 + contentUri.hashCode()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.let {
            it.writeLong(libraryKey)
            it.writeString(title)
            it.writeString(contentUri)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LibraryMedia> {
            // Reads a long and then two strings; a null string in either place throws
            // NullPointerException.
            override fun createFromParcel(parcel: Parcel): LibraryMedia {
                parcel.let {
                    return LibraryMedia(
                            it.readLong(),
                            it.readString()!!,
                            it.readString()!!)
                }
            }

            override fun newArray(size: Int): Array<LibraryMedia?> {
                return arrayOfNulls(size)
            }

        }
    }
}
