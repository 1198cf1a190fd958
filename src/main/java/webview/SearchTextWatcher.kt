/*
 * Turns edits in the search box into debounced suggestion requests, and hides the suggestion list
 * when the text is empty or null.
 */
package webview

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.lifecycleScope
import cc.elrotia.app.ui.webview.WebViewFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SearchTextWatcher(private val fragment: WebViewFragment) : TextWatcher {
  override fun afterTextChanged(editable: Editable?) {
    // Each edit cancels the previous pending request, so suggestions are fetched only after 350 ms
    // without typing; for example, typing "cat" quickly fetches once, for "cat".
    fragment.searchJob?.cancel()
    editable?.toString().let {
      if (it.isNullOrEmpty()) {
        fragment.binding.listSearchSuggestion.visibility = View.GONE
      } else {
        // Debounce typing before asking for suggestions
        fragment.searchJob = fragment.lifecycleScope.launch(Dispatchers.Default) {
          delay(350)
          fragment.searchViewModel.fetchSuggestions(search = it)
        }
      }
    }
  }

  override fun beforeTextChanged(
    sequence: CharSequence?,
    i: Int,
    i1: Int,
    i2: Int,
  ) {
  }

  override fun onTextChanged(
    sequence: CharSequence?,
    i: Int,
    i1: Int,
    i2: Int,
  ) {
  }
}
