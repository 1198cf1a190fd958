/*
 * Pairs a device media item with an optional, replaceable intent sender.
 */
package app.download.glue

import android.content.IntentSender
import cc.elrotia.app.vo.DeviceMedia

data class DeleteFileSecurityResult(
    @JvmField var intentSender: IntentSender?,
    @JvmField val deviceMedia: DeviceMedia
)
