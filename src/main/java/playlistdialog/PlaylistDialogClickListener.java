/*
 * One click listener class serves three buttons of the create playlist dialog, and the action code
 * picks the behaviour.
 */
package playlistdialog;

import android.view.View;
import android.widget.EditText;

import analytics.Analytics;

import app.download.MediaUtilsKt;
import app.download.glue.CreatePlaylistCoroutineKt;

import cc.elrotia.app.ui.download.PlayListViewModel;
import cc.elrotia.app.ui.playlist.dialog.CreatePlaylistDialogFragment;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import dialogbinding.DialogCreatePlaylistBinding;


import androidx.lifecycle.ViewModelKt;

public final class PlaylistDialogClickListener implements View.OnClickListener {
    // 0 clears the name field, 1 creates the playlist, anything else cancels
    public final int action;
    public final CreatePlaylistDialogFragment fragment;

    public PlaylistDialogClickListener(CreatePlaylistDialogFragment fragment, int i) {
        this.action = i;
        this.fragment = fragment;
    }

    
    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                DialogCreatePlaylistBinding binding = this.fragment.binding;
                ((EditText) binding.editName).setText("");
                return;
            }
            case 1: {
                DialogCreatePlaylistBinding binding = this.fragment.binding;
                String name = ((EditText) binding.editName).getText().toString();
                // An empty name does nothing and leaves the dialog open; otherwise creation runs
                // on the IO dispatcher in the view model's scope, so it is tied to the view model
                // rather than to the dialog's view. The dialog is not dismissed here.
                if (name.length() > 0) {
                    PlayListViewModel viewModel = this.fragment.getViewModel();
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                            (s, c) -> CreatePlaylistCoroutineKt.createPlaylistCoroutine(viewModel, name, c));
                }
                return;
            }
            default: {
                // Logs the cancel, hides the soft keyboard for the clicked view, then dismisses;
                // requireContext throws if the fragment is no longer attached.
                Analytics.logEvent("create_cancel");
                MediaUtilsKt.hideKeyboard(this.fragment.requireContext(), view);
                this.fragment.dismiss();
                return;
            }
        }
    }

}
