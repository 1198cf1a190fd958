/*
 * Sends the link result back to the previous screen: it stores data, which may be null, under
 * key_download_via_link in the previous back-stack entry's SavedStateHandle, then pops this
 * destination. Both steps are skipped when the fragment is no longer added.
 */
package app.download2

import androidx.navigation.fragment.findNavController
import cc.elrotia.app.ui.dialog.DownloadViaLinkBottomSheetDialogFragment

class SendDataBackTask(
    private val fragment: DownloadViaLinkBottomSheetDialogFragment,
    private val data: String?,
) {

    fun run() {
        if (fragment.isAdded) {
            val navController = fragment.findNavController()

            // 发送数据到上一个Fragment
            val backStackEntry = navController.previousBackStackEntry
            // With no previous entry nothing is stored, but the pop below still runs.
            backStackEntry?.savedStateHandle?.set(
                "key_download_via_link",
                data
            )

            // 返回上一个Fragment
            navController.popBackStack()
        }
    }
}
