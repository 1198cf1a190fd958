/*
 * Submits the feedback form from the Me tab, once against a running stub form host and once with
 * none reachable. The submit helper fills the question and email and taps the send button; waitFor
 * then polls for the dialog or the re-enabled button. Success shows a dialog whose positive button
 * returns to the Me screen, while failure shows the error toast and enables the send button again.
 */
package cc.elrotia.app.ui.me

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.navigation.findNavController
import cc.elrotia.audiodownloader.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class FeedbackJobTest {
    @Test
    fun submittedFeedbackReachesTheFormHostAndSuccessClosesTheForm() {
        val server = StubServer.start()
        try {
            val activity = submit("Can it keep lyrics?")
            val dialog = waitFor { ShadowDialog.getLatestDialog() as AlertDialog? }
            // The stub records each posted form as a map of field names to values, and single()
            // also proves that exactly one post arrived.
            val form = server.forms.single()
            // The three form fields carry the question, the email and the version name without its
            // V prefix.
            assertEquals(listOf("Can it keep lyrics?", "user@mail.example", "1.1.1_google"),
                listOf(form["entry.1505279256"], form["entry.1558582620"], form["entry.1259983607"]))
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            idle()
            assertEquals(R.id.me_me, activity.findNavController(R.id.nav_host_container).currentDestination!!.id)
        } finally {
            server.stop()
        }
    }

    @Test
    fun unreachableFormHostTellsTheErrorAndLetsTheUserSubmitAgain() {
        // Starting and at once stopping a server leaves no host answering, so the post fails.
        StubServer.start().stop()
        val activity = submit("Hello")
        val button = activity.screen().requireView().findViewById<View>(R.id.submit_btn)
        // takeIf turns a disabled button into null, so waitFor keeps polling until the button is
        // enabled again.
        waitFor { button.isEnabled.takeIf { it } }
        assertEquals(activity.getString(R.string.toast_error), ShadowToast.getTextOfLatestToast())
    }

    /**
     * apply returns the activity after the send tap, so callers keep it for later checks.
     */
    private fun submit(question: String) = openMeTab().apply {
        val feedback = tap(R.id.text_feedback).requireView()
        feedback.findViewById<EditText>(R.id.edit_user_question).setText(question)
        feedback.findViewById<EditText>(R.id.edit_user_email).setText("user@mail.example")
        tap(R.id.submit_btn)
    }

    /**
     * Polls up to 250 times with a 20 ms pause, about 5 s in all, returning the first non-null
     * value; the main looper is idled before each check so posted work can run.
     */
    private fun <T : Any> waitFor(value: () -> T?): T {
        for (i in 0 until 250) {
            idle()
            value()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }
}
