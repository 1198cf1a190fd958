// Generated-shape view binding for res/layout/view_top.xml.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cc.elrotia.audiodownloader.R;

/**
 * Binding of the top bar used on the search screen. FragmentSearchBinding builds it from its
 * include_top view, so that view must be a ConstraintLayout for the cast in bind to pass.
 */
public final class ViewTopBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageButton layoutButtonAdd;

  public final ImageButton layoutButtonBack;

  public final ImageButton layoutButtonDownload;

  public final ImageButton layoutButtonHome;

  public final View layoutPaddingEnd;

  public final View layoutPaddingStart;

  public final View layoutViewAction;

  /**
   * The text field of this bar, reached by id below the ConstraintLayout root, as the Toolbar is.
   */
  public final EditText searchInput;

  /**
   * The Toolbar is a child found by id, not the root, so this field and getRoot() are different
   * views.
   */
  public final Toolbar toolbar;

  public ViewTopBinding(ConstraintLayout rootView, ImageButton layoutButtonAdd, ImageButton layoutButtonBack, ImageButton layoutButtonDownload, ImageButton layoutButtonHome, View layoutPaddingEnd, View layoutPaddingStart, View layoutViewAction, EditText searchInput, Toolbar toolbar) {
    this.rootView = rootView;
    this.layoutButtonAdd = layoutButtonAdd;
    this.layoutButtonBack = layoutButtonBack;
    this.layoutButtonDownload = layoutButtonDownload;
    this.layoutButtonHome = layoutButtonHome;
    this.layoutPaddingEnd = layoutPaddingEnd;
    this.layoutPaddingStart = layoutPaddingStart;
    this.layoutViewAction = layoutViewAction;
    this.searchInput = searchInput;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ViewTopBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot false keeps the returned view the inflated root, so bind gets it rather than the
   * parent. Parent must be non-null when attachToParent is true.
   */
  public static ViewTopBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewTopBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order and stop at the first miss, leaving id on that view for the
    // message below.
    missingId: {
      id = R.id.layout_button_add;
      ImageButton layoutButtonAdd = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtonAdd == null) {
        break missingId;
      }

      id = R.id.layout_button_back;
      ImageButton layoutButtonBack = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtonBack == null) {
        break missingId;
      }

      id = R.id.layout_button_download;
      ImageButton layoutButtonDownload = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtonDownload == null) {
        break missingId;
      }

      id = R.id.layout_button_home;
      ImageButton layoutButtonHome = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtonHome == null) {
        break missingId;
      }

      id = R.id.layout_padding_end;
      View layoutPaddingEnd = ViewBindings.findChildViewById(rootView, id);
      if (layoutPaddingEnd == null) {
        break missingId;
      }

      id = R.id.layout_padding_start;
      View layoutPaddingStart = ViewBindings.findChildViewById(rootView, id);
      if (layoutPaddingStart == null) {
        break missingId;
      }

      id = R.id.layout_view_action;
      View layoutViewAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutViewAction == null) {
        break missingId;
      }

      id = R.id.search_input;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      // The Toolbar lookup is last, so a missing toolbar is reported only when all eight earlier
      // views exist.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ViewTopBinding((ConstraintLayout) rootView, layoutButtonAdd, layoutButtonBack, layoutButtonDownload, layoutButtonHome, layoutPaddingEnd, layoutPaddingStart, layoutViewAction, searchInput, toolbar);
    }
    // Turns the failing id into its resource name for the NullPointerException text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
