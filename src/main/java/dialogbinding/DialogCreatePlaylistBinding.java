// Generated-shape view binding for res/layout/dialog_create_playlist.xml.
package dialogbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cc.elrotia.audiodownloader.R;

/**
 * Binding of the create-playlist dialog layout. All ten child views are required, and bind throws
 * instead of building it if any one is absent.
 */
public final class DialogCreatePlaylistBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView, as btnCreate is, so only TextView methods are available on these two
   * fields.
   */
  public final TextView btnCancel;

  public final ImageButton btnClear;

  public final TextView btnCreate;

  public final View divider;

  public final EditText editName;

  public final ImageView imageError;

  public final LinearLayout layoutError;

  /**
   * A ConstraintLayout nested under the root. It differs from getRoot(), since lookups search only
   * below the root.
   */
  public final ConstraintLayout layoutTitle;

  public final TextView textError;

  public final TextView tvPlaylistNameCount;

  public DialogCreatePlaylistBinding(ConstraintLayout rootView, TextView btnCancel, ImageButton btnClear, TextView btnCreate, View divider, EditText editName, ImageView imageError, LinearLayout layoutError, ConstraintLayout layoutTitle, TextView textError, TextView tvPlaylistNameCount) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnClear = btnClear;
    this.btnCreate = btnCreate;
    this.divider = divider;
    this.editName = editName;
    this.imageError = imageError;
    this.layoutError = layoutError;
    this.layoutTitle = layoutTitle;
    this.textError = textError;
    this.tvPlaylistNameCount = tvPlaylistNameCount;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Parentless form; the root gets no container layout params.
   */
  public static DialogCreatePlaylistBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot false returns the inflated root itself for bind, and addView then attaches it on
   * request. Parent must not be null in that case.
   */
  public static DialogCreatePlaylistBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_create_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogCreatePlaylistBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Ten lookups run in field order. id is set before each, so the exception names the first view
    // that could not be found.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_clear;
      ImageButton btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btn_create;
      TextView btnCreate = ViewBindings.findChildViewById(rootView, id);
      if (btnCreate == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.edit_name;
      EditText editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.image_error;
      ImageView imageError = ViewBindings.findChildViewById(rootView, id);
      if (imageError == null) {
        break missingId;
      }

      // If the view with this id is not a LinearLayout, the assignment throws a ClassCastException
      // instead of taking the missing-id path.
      id = R.id.layout_error;
      LinearLayout layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }

      id = R.id.layout_title;
      ConstraintLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.text_error;
      TextView textError = ViewBindings.findChildViewById(rootView, id);
      if (textError == null) {
        break missingId;
      }

      id = R.id.tv_playlist_name_count;
      TextView tvPlaylistNameCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaylistNameCount == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout once all ten views have been found.
      return new DialogCreatePlaylistBinding((ConstraintLayout) rootView, btnCancel, btnClear, btnCreate, divider, editName, imageError, layoutError, layoutTitle, textError, tvPlaylistNameCount);
    }
    // Reached only by a break from the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
