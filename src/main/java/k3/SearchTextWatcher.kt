/*
 * Debounces typing in SearchFragment's search box. Each edit cancels the pending suggestion job
 * and, if text remains, starts a new one that waits 350 ms before asking the view model for
 * suggestions. Empty text hides the suggestion list instead.
 */
package k3

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.lifecycleScope
import cc.elrotia.app.ui.search.SearchFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SearchTextWatcher(
    private val fragment: SearchFragment
) : TextWatcher {
    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(editable: Editable?) {
        // For example, typing "a" then "b" quickly cancels the "a" job during its delay, so only
        // "ab" is fetched.
        fragment.searchJob?.cancel()
        val str = editable?.toString()
        if (!(str == null || str.length == 0)) {
            val query = editable.toString()
            // Debounce typing before asking for suggestions
            fragment.searchJob = fragment.lifecycleScope.launch(Dispatchers.Default) {
                delay(350L)
                fragment.viewModel.fetchSuggestions(search = query)
            }
        } else {
            val suggestionList = fragment.binding!!.listSearchSuggestion
            suggestionList.setVisibility(View.GONE)
        }
    }
}
