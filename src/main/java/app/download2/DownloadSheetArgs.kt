/*
 * Holds the download bottom sheet's arguments, rebuilt from a navigation Bundle. fromBundle
 * requires argVideoInfo and rejects a null value for it. Each boolean is false when its key is
 * absent, and the source is an empty string. The @JvmField properties re-expose the flags under
 * the names the sheet's listeners read.
 */
package app.download2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import cc.elrotia.app.vo.VideoInfo
import java.io.Serializable

data class DownloadSheetArgs(
    val videoInfo: VideoInfo,
    val argNav2DownloadPage: Boolean,
    val argIsFromIntent: Boolean,
    val argDownloadSource: String,
) : NavArgs {

    /**
     * The text names BottomSheetDownloadFragmentArgs and argVideoInfo, not this class and its
     * property names.
     */
    override fun toString(): String =
        "BottomSheetDownloadFragmentArgs(argVideoInfo=$videoInfo, argNav2DownloadPage=$argNav2DownloadPage, argIsFromIntent=$argIsFromIntent, argDownloadSource=$argDownloadSource)"

    /**
     * The flags under the names the format sheet's listeners read: the intent flag (stored in the
     * record's isFromIntent), the download source and the open-downloads flag.
     */
    @JvmField val isAudio = argIsFromIntent
    @JvmField val downloadSource = argDownloadSource
    @JvmField val openDownloads = argNav2DownloadPage

    companion object {
        @JvmStatic
        fun fromBundle(
            bundle: Bundle,
        ): DownloadSheetArgs {
            // The class loader is set before any get so the bundle can rebuild the VideoInfo
            // object from its stored form.
            bundle.classLoader = DownloadSheetArgs::class.java.classLoader

            return DownloadSheetArgs(
                videoInfo = bundle.run {
                    if (!containsKey("argVideoInfo")) {
                        throw IllegalArgumentException("Required argument \"argVideoInfo\" is missing and does not have an android:defaultValue")
                    } else {
                        // This checks the VideoInfo class, not the value, so the result is the
                        // same on every call. It throws only if VideoInfo implements neither
                        // interface.
                        if (!Parcelable::class.java.isAssignableFrom(VideoInfo::class.java) && !Serializable::class.java.isAssignableFrom(
                                VideoInfo::class.java
                            )
                        ) {
                            throw UnsupportedOperationException(VideoInfo::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                        }
                        get("argVideoInfo") as VideoInfo?
                            ?: throw IllegalArgumentException("Argument \"argVideoInfo\" is marked as non-null but was passed a null value.")
                    }
                },
                argNav2DownloadPage = bundle.run {
                    // A missing key yields false, while a present key is read with getBoolean.
                    if (containsKey("argNav2DownloadPage")) {
                        getBoolean("argNav2DownloadPage")
                    } else {
                        false
                    }
                },
                argIsFromIntent = bundle.run {
                    if (containsKey("argIsFromIntent")) {
                        getBoolean("argIsFromIntent")
                    } else {
                        false
                    }
                },
                argDownloadSource = bundle.run {
                    // A key that is present but holds null throws, while an absent key gives an
                    // empty string, so the two cases are distinct.
                    if (containsKey("argDownloadSource")) {
                        getString("argDownloadSource")
                            ?: throw IllegalArgumentException("Argument \"argDownloadSource\" is marked as non-null but was passed a null value.")
                    } else {
                        ""
                    }
                }
            )
        }
    }
}
