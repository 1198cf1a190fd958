/*
 * Deletes the history entry at the row position fixed when the listener was made, whatever menu
 * item is chosen.
 */
package searchui

import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu
import cc.elrotia.app.ui.search.Search2Fragment

/**
 * Item menu of a search history row: removes that entry.
 */
class HistoryMenuItemClickListener(private val fragment: Search2Fragment, private val position: Int) :
    PopupMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        // A position past the current list returns false and deletes nothing, so the click is not
        // consumed.
        val history = fragment.historyItems.getOrNull(position) ?: return false
        fragment.viewModel.deleteHistory(history)
        return true
    }
}
