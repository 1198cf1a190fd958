// Generated-shape view binding for res/layout/layout_banner.xml.
package app.trending;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cc.elrotia.audiodownloader.R;
import me.relex.circleindicator.CircleIndicator2;

/**
 * Holds the root, a RecyclerView and a CircleIndicator2 from one layout_banner layout.
 */
public final class LayoutBannerBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Final, so the reference is fixed once built, though the RecyclerView it points to stays
   * mutable.
   */
  public final RecyclerView carousel;

  public final CircleIndicator2 indicator;

  public LayoutBannerBinding(ConstraintLayout rootView, RecyclerView carousel, CircleIndicator2 indicator) {
    this.rootView = rootView;
    this.carousel = carousel;
    this.indicator = indicator;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LayoutBannerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutBannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind() receives the layout root; attaching, when asked,
    // happens afterwards through addView.
    View root = inflater.inflate(R.layout.layout_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds carousel first, then indicator, and reports the first one that is missing.
   */
  public static LayoutBannerBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // If carousel is found but indicator is not, id already holds R.id.indicator when the break
    // happens, so the message names indicator.
    missingId: {
      id = R.id.carousel;
      RecyclerView carousel = ViewBindings.findChildViewById(rootView, id);
      if (carousel == null) {
        break missingId;
      }

      id = R.id.indicator;
      CircleIndicator2 indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      // Reached only with both children found; the root must be a ConstraintLayout or the cast
      // throws.
      return new LayoutBannerBinding((ConstraintLayout) rootView, carousel, indicator);
    }
    // Turns the numeric id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
