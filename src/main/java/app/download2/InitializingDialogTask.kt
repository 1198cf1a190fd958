/*
 * Closes the initializing dialog by navigating up from the fragment's NavController, switching to
 * the main dispatcher first because navigation must run on the main thread.
 */
package app.download2

import androidx.navigation.fragment.findNavController
import cc.elrotia.app.ui.dialog.InitializingDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InitializingDialogTask(
    private val fragment: InitializingDialogFragment,
) {

    suspend fun run() {
        withContext(Dispatchers.Main) { // 确保在主线程执行
            fragment.findNavController().navigateUp()
        }
    }

}
