/*
 * Two parcelable singleton cases select which variant WhatsNewDialogFragment fills, passed in as
 * its navigation argument.
 */
package cc.elrotia.app.ui.dialog

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
sealed class WhatsNewDialogType : Parcelable {

    @Keep
    @Parcelize
    object UpdatedUser : WhatsNewDialogType()

    @Keep
    @Parcelize
    object OldUser : WhatsNewDialogType()

}
