// Generated-shape view binding for res/layout/fragment_search.xml.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cc.elrotia.audiodownloader.R;
import com.google.android.ads.nativetemplates.TemplateView;

/**
 * Holds the views of one inflated search screen. Every field is fixed at construction, so a
 * binding stays tied to the view tree it was built from.
 */
public final class FragmentSearchBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Binding of the included top bar, built from its own root view. Its children are reached
   * through this field rather than through this binding's root.
   */
  public final ViewTopBinding includeTop;

  public final TemplateView layoutAd;

  public final RecyclerView listSearchHistory;

  public final RecyclerView listSearchSuggestion;

  public final TextView textRecentTitle;

  public FragmentSearchBinding(ConstraintLayout rootView, ViewTopBinding includeTop, TemplateView layoutAd, RecyclerView listSearchHistory, RecyclerView listSearchSuggestion, TextView textRecentTitle) {
    this.rootView = rootView;
    this.includeTop = includeTop;
    this.layoutAd = layoutAd;
    this.listSearchHistory = listSearchHistory;
    this.listSearchSuggestion = listSearchSuggestion;
    this.textRecentTitle = textRecentTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container until someone adds
   * it.
   */
  public static FragmentSearchBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and then adds the root by hand, so the inflated root itself
   * goes to bind. When attachToParent is true, parent must not be null.
   */
  public static FragmentSearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentSearchBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup sets id first, so a break leaves id naming the first view not found, in the
    // order written here.
    missingId: {
      id = R.id.include_top;
      View includeTop_ = ViewBindings.findChildViewById(rootView, id);
      if (includeTop_ == null) {
        break missingId;
      }
      // ViewTopBinding.bind runs its own lookups and throws on its own missing ids, so a failure
      // here can name a view inside the included bar.
      ViewTopBinding includeTop = ViewTopBinding.bind(includeTop_);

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

      id = R.id.list_search_suggestion;
      RecyclerView listSearchSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (listSearchSuggestion == null) {
        break missingId;
      }

      id = R.id.text_recent_title;
      TextView textRecentTitle = ViewBindings.findChildViewById(rootView, id);
      if (textRecentTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a ConstraintLayout.
      return new FragmentSearchBinding((ConstraintLayout) rootView, includeTop, layoutAd, listSearchHistory, listSearchSuggestion, textRecentTitle);
    }
    // Reached only by a break. getResourceName turns the failing id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
