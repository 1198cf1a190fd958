// Generated-shape view binding for res/layout/item_banner.xml.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cc.elrotia.audiodownloader.R;

/**
 * Binding for a banner row with one required image. Both inflate overloads end in bind, which is
 * the only place an instance is built.
 */
public final class ItemBannerBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView itemImageBanner;

  public ItemBannerBinding(ConstraintLayout rootView, ImageView itemImageBanner) {
    this.rootView = rootView;
    this.itemImageBanner = itemImageBanner;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemBannerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated unattached and added by hand, so parent must be non-null whenever
   * attachToParent is true.
   */
  public static ItemBannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemBannerBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // There is a single lookup; if the image is absent, the break carries its id to the error path
    // below.
    missingId: {
      id = R.id.item_image_banner;
      ImageView itemImageBanner = ViewBindings.findChildViewById(rootView, id);
      if (itemImageBanner == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast fails.
      return new ItemBannerBinding((ConstraintLayout) rootView, itemImageBanner);
    }
    // Reached only after the break, with id still set to the image's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
