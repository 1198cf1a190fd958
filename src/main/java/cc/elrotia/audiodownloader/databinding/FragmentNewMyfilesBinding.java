// Generated-shape view binding for res/layout/fragment_new_myfiles.xml.
package cc.elrotia.audiodownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cc.elrotia.audiodownloader.R;

/**
 * Binds fragment_new_myfiles: a RecyclerView, and a RelativeLayout kept as progress, under a
 * ConstraintLayout root.
 */
public final class FragmentNewMyfilesBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * If the list or progress view is missing, bind throws rather than leave this field null.
   */
  public final RecyclerView list;

  public final RelativeLayout progress;

  public FragmentNewMyfilesBinding(ConstraintLayout rootView, RecyclerView list, RelativeLayout progress) {
    this.rootView = rootView;
    this.list = list;
    this.progress = progress;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentNewMyfilesBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentNewMyfilesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The root is built with the parent's layout params but is attached only when asked, and only
    // after inflation.
    View root = inflater.inflate(R.layout.fragment_new_myfiles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentNewMyfilesBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // list is checked first, so if both views are absent the error names list.
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.progress;
      RelativeLayout progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root throws
      // ClassCastException here.
      return new FragmentNewMyfilesBinding((ConstraintLayout) rootView, list, progress);
    }
    // Converts the id of the failed lookup into its resource name, such as
    // cc.elrotia.audiodownloader:id/progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
