package playlistdialog

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import cc.elrotia.app.ui.playlist.dialog.CreatePlaylistDialogFragment

/**
 * Name field of the create-playlist sheet: keeps playlistName, shows the clear button for a
 * non-empty name and the error row for one longer than maxNameLength, and enables create only for
 * a valid name.
 */
class PlaylistNameWatcher(private val fragment: CreatePlaylistDialogFragment) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        val binding = fragment.binding ?: return
        val name = s?.toString().orEmpty()
        fragment.playlistName = name
        val tooLong = name.length > fragment.maxNameLength
        binding.btnClear.visibility = if (name.isEmpty()) View.GONE else View.VISIBLE
        binding.layoutError.visibility = if (tooLong) View.VISIBLE else View.GONE
        binding.btnCreate.isEnabled = name.isNotEmpty() && !tooLong
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
