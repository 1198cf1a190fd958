/*
 * Holds a FeedbackManager and the Boolean LiveData that FeedbackFragment observes for submission
 * results.
 */
package cc.elrotia.app.ui.me

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.repository.FeedbackManager

class FeedbackViewModel(val repository: FeedbackManager) : ViewModel() {
    val submitResult = MutableLiveData<Boolean>()

}
