// Generated-shape view binding for res/layout/layout_rank_list.xml.
package app.trending;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cc.elrotia.audiodownloader.R;

/**
 * Holds the root and a single RecyclerView from one layout_rank_list layout.
 */
public final class LayoutRankListBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final RecyclerView listRank;

  /**
   * Stores the two views as given; only bind() ensures listRank is non-null.
   */
  public LayoutRankListBinding(ConstraintLayout rootView, RecyclerView listRank) {
    this.rootView = rootView;
    this.listRank = listRank;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LayoutRankListBinding inflate(LayoutInflater inflater) {
    // No parent is given, so the inflated root stays detached.
    return inflate(inflater, null, false);
  }

  public static LayoutRankListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the layout root is returned and searched; attaching, if asked, uses
    // addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_rank_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With only one required view, bind() either builds the binding or throws naming list_rank.
   */
  public static LayoutRankListBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id holds R.id.list_rank when the break happens, so the message after the block names it.
    missingId: {
      id = R.id.list_rank;
      RecyclerView listRank = ViewBindings.findChildViewById(rootView, id);
      if (listRank == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws.
      return new LayoutRankListBinding((ConstraintLayout) rootView, listRank);
    }
    // Turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
