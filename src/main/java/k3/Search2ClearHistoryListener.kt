/*
 * Runs when the user confirms the delete-history dialog, deleting every search-history entry
 * through the view model's repository.
 */
package k3

import androidx.lifecycle.viewModelScope
import cc.elrotia.app.ui.search.Search2Fragment
import app.download.launchSafely
import app.download2.DeleteHistoryDialogFragment
import kotlinx.coroutines.withContext

class Search2ClearHistoryListener(
    private val fragment: Search2Fragment
) : DeleteHistoryDialogFragment.DeleteHistoryListener {
    override fun onConfirm() {
        val model = fragment.viewModel
        // The work runs in the view model's scope, so it is not tied to the dialog's lifetime.
        model.viewModelScope.launchSafely {
            // Clears the whole history on the repository's dispatcher
            val repository = model.historyRepo
            withContext(
                repository.scope) {
                repository.deleteAll()
            }
        }
    }
}
