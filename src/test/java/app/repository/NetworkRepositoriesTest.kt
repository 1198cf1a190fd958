/*
 * Tests three parts that use the network, each against the stub server: search suggestions, the
 * feedback form post and the offline update check. Each one gets its client from StubClients. The
 * server records the forms posted to it and serves whatever update fields the test sets. Stopping
 * the server part-way shows how a failed host is reported.
 */
package app.repository

import android.os.Build
import android.os.Looper
import app.api.StubClients
import app.ui.nav.submitFeedbackCoroutine
import cc.elrotia.app.dto.OfflineUpdateInfo
import cc.elrotia.app.ui.me.FeedbackViewModel
import cc.elrotia.app.vo.SearchSuggest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class NetworkRepositoriesTest {
    private val server = StubServer.start()

    @After
    fun stop() = server.stop()

    @Test
    fun suggestionsForTypedPrefix() {
        val repo = SearchSuggestRepository(StubClients.suggestQueryApi(), Dispatchers.IO)
        val words = runBlocking { repo.loadSuggestions("en", "Bl") }
        // Suggestions keep the server's order and each has false as its second value. A prefix
        // with no matches gives an empty list, not an error.
        assertEquals(listOf("black harbor", "black", "blue hour", "blue").map { SearchSuggest(it, false) }, words)
        assertEquals(emptyList<SearchSuggest>(), runBlocking { repo.loadSuggestions("en", "zz") })
    }

    @Test
    fun feedbackFormArrivesWithItsFields() {
        val viewModel = FeedbackViewModel(FeedbackManager(StubClients.feedbackService(), RuntimeEnvironment.getApplication()))
        runBlocking { submitFeedbackCoroutine(viewModel, "How do I save to SD card?", "me@example.com") }
        // submitResult is posted, so the main looper must run before the value can be read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, viewModel.submitResult.value)
        // single fails if the form was posted more than once, or not at all.
        val form = server.forms.single()
        assertEquals("How do I save to SD card?", form["entry.1505279256"])
        assertEquals("me@example.com", form["entry.1558582620"])
        // The model and release fields take their expected values from Build, so they follow
        // whatever Robolectric reports.
        assertEquals(Build.MODEL, form["entry.1757990235"])
        assertEquals(Build.VERSION.RELEASE, form["entry.544537840"])
        assertEquals("1.1.1_google", form["entry.1259983607"])
        assertEquals("us", form["entry.1884707874"])
        // The form holds seven fields: the six checked above and one more that is not asserted.
        assertEquals(7, form.size)
    }

    @Test
    fun updateInfoCarriedAndBlankWhenHostFails() {
        // The server hands out these four strings. The result holds the middle two as numbers and
        // puts the server's url in front of the path.
        server.update = arrayOf("1.1.2", "112", "1", "/apk/app-1.1.2.apk")
        assertEquals(OfflineUpdateInfo("1.1.2", 112, 1, server.url() + "/apk/app-1.1.2.apk"),
            runBlocking { UpdateRepository().getOfflineUpdateInfo() })
        server.stop()
        // A failing host gives a blank object with zeros instead of throwing.
        assertEquals(OfflineUpdateInfo("", 0, 0, ""), runBlocking { UpdateRepository().getOfflineUpdateInfo() })
    }
}
