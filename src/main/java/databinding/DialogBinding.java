// Generated-shape view binding for res/layout/dialog_download_via_link.xml.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cc.elrotia.audiodownloader.R;

public final class DialogBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final EditText editUrl;

  /**
   * A ProgressBar here, while the same R.id.progress is bound as a RelativeLayout for
   * fragment_discover; the expected class depends on which layout is bound.
   */
  public final ProgressBar progress;

  /**
   * Stores the references without checking; bind ensures both children exist.
   */
  public DialogBinding(ConstraintLayout rootView, EditText editUrl, ProgressBar progress) {
    this.rootView = rootView;
    this.editUrl = editUrl;
    this.progress = progress;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the dialog root gets no container layout parameters.
   */
  public static DialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching happens after inflation through addView, which needs a non-null parent whenever
   * attachToParent is true.
   */
  public static DialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_download_via_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up edit_url and then progress. If edit_url is missing, the method breaks immediately
   * with id holding R.id.edit_url, so the message names edit_url even when progress is missing
   * too.
   */
  public static DialogBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.edit_url;
      EditText editUrl = ViewBindings.findChildViewById(rootView, id);
      if (editUrl == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; a different root class throws ClassCastException
      // rather than the missing-view exception.
      return new DialogBinding((ConstraintLayout) rootView, editUrl, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
