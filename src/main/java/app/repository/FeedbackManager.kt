/*
 * Holds a FeedbackService and a Context; its companion object is empty.
 */
package app.repository

import android.content.Context
import app.api.FeedbackService

class FeedbackManager(
    val api: FeedbackService,
    val context: Context,
) {

    companion object {
    }
}
