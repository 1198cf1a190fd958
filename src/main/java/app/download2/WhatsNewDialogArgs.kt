/*
 * Holds the navigation arguments of the what's-new dialog: a required WhatsNewDialogType and an
 * OfflineUpdateInfo that may be null but whose key must still be present. fromBundle reads both
 * keys from a Bundle, checks that each class is Parcelable or Serializable, and throws on a
 * missing key, a null type or an unsupported class.
 */
package app.download2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import cc.elrotia.app.dto.OfflineUpdateInfo
import cc.elrotia.app.ui.dialog.WhatsNewDialogType
import java.io.Serializable

data class WhatsNewDialogArgs(
    val type: WhatsNewDialogType,
    val updateInfo: OfflineUpdateInfo?
) : NavArgs {

    /**
     * Names the class WhatsNewDialogFragmentArgs and prefixes the fields with arg, matching the
     * bundle keys rather than the property names.
     */
    override fun toString(): String =
        "WhatsNewDialogFragmentArgs(argType=$type, argUpdateInfo=$updateInfo)"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WhatsNewDialogArgs {
            // The class loader is set first so custom Parcelable values can be unmarshalled from
            // the bundle.
            bundle.classLoader = WhatsNewDialogArgs::class.java.classLoader
            val type: WhatsNewDialogType
            if (bundle.containsKey("argType")) {
                if (Parcelable::class.java.isAssignableFrom(WhatsNewDialogType::class.java) ||
                    Serializable::class.java.isAssignableFrom(WhatsNewDialogType::class.java)
                ) {
                    type = bundle.get("argType") as WhatsNewDialogType?
                        ?: throw IllegalArgumentException("Argument \"argType\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(WhatsNewDialogType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"argType\" is missing and does not have an android:defaultValue")
            }
            if (bundle.containsKey("argUpdateInfo")) {
                if (Parcelable::class.java.isAssignableFrom(OfflineUpdateInfo::class.java) ||
                    Serializable::class.java.isAssignableFrom(OfflineUpdateInfo::class.java)
                ) {
                    // A present key holding null is accepted and gives a null updateInfo; only a
                    // missing key throws.
                    val argUpdateInfo = bundle.get("argUpdateInfo") as OfflineUpdateInfo?
                    return WhatsNewDialogArgs(type, argUpdateInfo)
                } else {
                    throw UnsupportedOperationException(OfflineUpdateInfo::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"argUpdateInfo\" is missing and does not have an android:defaultValue")
            }
        }
    }

}
