// Generated-shape view binding for res/layout/fragment_search2.xml.
package searchbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cc.elrotia.audiodownloader.R;
import com.google.android.ads.nativetemplates.TemplateView;

/**
 * Holds the root ConstraintLayout of fragment_search2 and its three views with ids, resolved once
 * by bind so callers read fields instead of searching the tree again.
 */
public final class FragmentSearch2Binding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TemplateView layoutAd;

  public final RecyclerView listSearchHistory;

  public final Toolbar toolbar;

  public FragmentSearch2Binding(ConstraintLayout rootView, TemplateView layoutAd, RecyclerView listSearchHistory, Toolbar toolbar) {
    this.rootView = rootView;
    this.layoutAd = layoutAd;
    this.listSearchHistory = listSearchHistory;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the view is left unattached and the root's XML layout params are
   * not resolved against a container.
   */
  public static FragmentSearch2Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentSearch2Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and adds the view itself, so bind receives the
    // layout root rather than the parent that an attaching inflate would return; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_search2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required id in order and stops at the first one that is missing; id still holds
   * that value and is turned into its resource name for the NullPointerException message. For
   * example, a layout without a toolbar fails naming the toolbar after the other two were found.
   * The root must be a ConstraintLayout, or the cast throws.
   */
  public static FragmentSearch2Binding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.layout_ad;
      TemplateView layoutAd = ViewBindings.findChildViewById(rootView, id);
      if (layoutAd == null) {
        break missingId;
      }

      id = R.id.list_search_history;
      RecyclerView listSearchHistory = ViewBindings.findChildViewById(rootView, id);
      if (listSearchHistory == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentSearch2Binding((ConstraintLayout) rootView, layoutAd, listSearchHistory, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
