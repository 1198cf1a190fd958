package app.repository

import android.content.Context
import app.api.FeedbackApi

/**
 * Only holds the feedback API and a nullable context; no methods are defined.
 */
class FeedbackManager(
    val feedbackApi: FeedbackApi,
    val context: Context?,
) {

    companion object {
    }
}
