// Generated-shape view binding for res/layout/fragment_discover.xml.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cc.elrotia.audiodownloader.R;

public final class FragmentDiscoverBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView imgError;

  public final ConstraintLayout layoutNetworkError;

  public final RecyclerView list;

  /**
   * Declared as a RelativeLayout, not a ProgressBar, so only RelativeLayout methods are reachable
   * through this field without a cast.
   */
  public final RelativeLayout progress;

  public final TextView textErrorMessage1;

  public final TextView textErrorMessage2;

  public final TextView textRefresh;

  public final Toolbar toolbar;

  /**
   * Stores all eight children and the root as given; none is checked here, so instances built
   * directly may hold nulls that bind would have rejected.
   */
  public FragmentDiscoverBinding(ConstraintLayout rootView, ImageView imgError, ConstraintLayout layoutNetworkError, RecyclerView list, RelativeLayout progress, TextView textErrorMessage1, TextView textErrorMessage2, TextView textRefresh, Toolbar toolbar) {
    this.rootView = rootView;
    this.imgError = imgError;
    this.layoutNetworkError = layoutNetworkError;
    this.list = list;
    this.progress = progress;
    this.textErrorMessage1 = textErrorMessage1;
    this.textErrorMessage2 = textErrorMessage2;
    this.textRefresh = textRefresh;
    this.toolbar = toolbar;
  }

  /**
   * Returns the ConstraintLayout that bind cast from the inflated root.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment, so the root's XML layout parameters are
   * dropped.
   */
  public static FragmentDiscoverBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always passes false and then attaches manually. A true flag with a null parent
   * throws at parent.addView.
   */
  public static FragmentDiscoverBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_discover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Eight lookups run in a fixed order: img_error, layout_network_error, list, progress,
   * text_error_message1, text_error_message2, text_refresh, toolbar. The first missing one ends
   * the block. For example, if list and toolbar are both missing, id holds R.id.list at the break,
   * the message names list, and toolbar is never checked.
   */
  public static FragmentDiscoverBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.img_error;
      ImageView imgError = ViewBindings.findChildViewById(rootView, id);
      if (imgError == null) {
        break missingId;
      }

      id = R.id.layout_network_error;
      ConstraintLayout layoutNetworkError = ViewBindings.findChildViewById(rootView, id);
      if (layoutNetworkError == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.progress;
      // The generic lookup returns whatever view carries this ID, and assigning it to
      // RelativeLayout casts it. A ProgressBar under R.id.progress in this layout would therefore
      // throw ClassCastException, not the missing-view NullPointerException.
      RelativeLayout progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.text_error_message1;
      TextView textErrorMessage1 = ViewBindings.findChildViewById(rootView, id);
      if (textErrorMessage1 == null) {
        break missingId;
      }

      id = R.id.text_error_message2;
      TextView textErrorMessage2 = ViewBindings.findChildViewById(rootView, id);
      if (textErrorMessage2 == null) {
        break missingId;
      }

      id = R.id.text_refresh;
      TextView textRefresh = ViewBindings.findChildViewById(rootView, id);
      if (textRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null, so a binding from bind never holds
      // a null child.
      return new FragmentDiscoverBinding((ConstraintLayout) rootView, imgError, layoutNetworkError, list, progress, textErrorMessage1, textErrorMessage2, textRefresh, toolbar);
    }
    // id still holds the ID whose lookup failed; it is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
