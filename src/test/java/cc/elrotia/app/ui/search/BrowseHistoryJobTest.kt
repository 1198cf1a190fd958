/*
 * Checks the browse-history screen. Two search entries are written straight into the view model's
 * history repository, and the list must show them newest first. The toolbar's delete-all action,
 * followed by the dialog's positive button, must then empty both the list and the repository's
 * flow. A StubServer runs for the whole test and is stopped in finally, even when an assertion
 * fails.
 */
package cc.elrotia.app.ui.search

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import cc.elrotia.app.ui.JobSteps
import cc.elrotia.app.vo.SearchHistory
import cc.elrotia.audiodownloader.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class BrowseHistoryJobTest {
    @Test
    fun historyIsListedThenDeletedAll() {
        val server = StubServer.start()
        try {
            val activity = JobSteps.startApp()
            JobSteps.homeMenu(activity, R.id.item_browse_history)
            val search2 = JobSteps.screen(activity) as Search2Fragment
            val repo = search2.viewModel.historyRepo
            // Both entries get id 0 and are inserted as "mira sol" then "blue hour", so the
            // expected order below is the reverse of insertion.
            runBlocking { for (t in listOf("mira sol", "blue hour")) repo.insertHistoryEntry(SearchHistory(0, "", t, "https://s.example/?q=$t")) }
            val list = search2.binding!!.listSearchHistory
            JobSteps.waitUntil { list.adapter!!.itemCount == 2 }
            assertEquals(listOf("blue hour", "mira sol"), JobSteps.rows(list, R.id.item_text_title))

            search2.binding!!.toolbar.menu.performIdentifierAction(R.id.menu_item_delete_all, 0)
            // Runs pending main-looper work so the confirmation dialog exists before
            // ShadowDialog.getLatestDialog reads it.
            JobSteps.idle()
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            JobSteps.waitUntil { list.adapter!!.itemCount == 0 }
            assertEquals(emptyList<SearchHistory>(), runBlocking { repo.historyFlow.first() })
        } finally {
            server.stop()
        }
    }
}
