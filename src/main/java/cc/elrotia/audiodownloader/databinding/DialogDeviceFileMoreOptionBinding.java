// Generated-shape view binding for res/layout/dialog_device_file_more_option.xml.
package cc.elrotia.audiodownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cc.elrotia.audiodownloader.R;

/**
 * Binds the three option views of dialog_device_file_more_option: add to playlist, delete and
 * share.
 */
public final class DialogDeviceFileMoreOptionBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind fills it by casting the given view to ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  public final TextView addToPlaylistBtn;

  public final TextView deleteBtn;

  public final TextView shareBtn;

  public DialogDeviceFileMoreOptionBinding(ConstraintLayout rootView, TextView addToPlaylistBtn, TextView deleteBtn, TextView shareBtn) {
    this.rootView = rootView;
    this.addToPlaylistBtn = addToPlaylistBtn;
    this.deleteBtn = deleteBtn;
    this.shareBtn = shareBtn;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogDeviceFileMoreOptionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogDeviceFileMoreOptionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for its layout params but never attached by the inflater. The root
    // is added by hand only when attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_device_file_more_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogDeviceFileMoreOptionBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Checks run in the order add, delete, share, and the first absent view stops the search. If
      // delete_btn and share_btn are both gone, the error names only delete_btn.
      id = R.id.add_to_playlist_btn;
      TextView addToPlaylistBtn = ViewBindings.findChildViewById(rootView, id);
      if (addToPlaylistBtn == null) {
        break missingId;
      }

      id = R.id.delete_btn;
      TextView deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.share_btn;
      TextView shareBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareBtn == null) {
        break missingId;
      }

      // Reached only when all three views were found.
      return new DialogDeviceFileMoreOptionBinding((ConstraintLayout) rootView, addToPlaylistBtn, deleteBtn, shareBtn);
    }
    // id still holds the failing lookup, which is turned into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
