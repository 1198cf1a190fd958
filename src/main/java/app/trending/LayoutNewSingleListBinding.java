// Generated-shape view binding for res/layout/layout_new_single_list.xml.
package app.trending;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cc.elrotia.audiodownloader.R;

/**
 * Holds the root, a RecyclerView and a TextView for one layout_new_single_list layout.
 */
public final class LayoutNewSingleListBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final RecyclerView listNewSingle;

  public final TextView textNewSingleMore;

  /**
   * Stores the three views unchecked; use bind() to get a binding whose fields are all non-null.
   */
  public LayoutNewSingleListBinding(ConstraintLayout rootView, RecyclerView listNewSingle, TextView textNewSingleMore) {
    this.rootView = rootView;
    this.listNewSingle = listNewSingle;
    this.textNewSingleMore = textNewSingleMore;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so nothing is attached and the root has no parent
   * LayoutParams.
   */
  public static LayoutNewSingleListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutNewSingleListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is the layout root that bind() searches; attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.layout_new_single_list, parent, false);
    if (attachToParent) {
      // parent must be non-null here, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up list_new_single, then text_new_single_more, and throws naming the first missing view.
   */
  public static LayoutNewSingleListBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup first stores its id, so on a break id names the view that came back null.
    missingId: {
      id = R.id.list_new_single;
      RecyclerView listNewSingle = ViewBindings.findChildViewById(rootView, id);
      if (listNewSingle == null) {
        break missingId;
      }

      id = R.id.text_new_single_more;
      TextView textNewSingleMore = ViewBindings.findChildViewById(rootView, id);
      if (textNewSingleMore == null) {
        break missingId;
      }

      // Reached only with both lookups successful; the cast fails if the root is not a
      // ConstraintLayout.
      return new LayoutNewSingleListBinding((ConstraintLayout) rootView, listNewSingle, textNewSingleMore);
    }
    // For example, a root that lacks list_new_single fails the first lookup, and the message names
    // list_new_single.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
