// Generated-shape view binding for res/layout/genre_category.xml.
package app.trending;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cc.elrotia.audiodownloader.R;

/**
 * Binds the genre category layout, holding its root and the icon and label found in it.
 */
public final class GenreCategoryBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageFilterView imageIcon;

  public final TextView textGenreCategory;

  public GenreCategoryBinding(ConstraintLayout rootView, ImageFilterView imageIcon, TextView textGenreCategory) {
    this.rootView = rootView;
    this.imageIcon = imageIcon;
    this.textGenreCategory = textGenreCategory;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root's parent-dependent layout attributes are ignored.
   */
  public static GenreCategoryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static GenreCategoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added afterwards, so the returned root is the layout's own; parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.genre_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds image_icon and then text_genre_category inside rootView; the first one missing ends the
   * block with id left at it, so its resource name appears in the thrown message.
   */
  public static GenreCategoryBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.image_icon;
      ImageFilterView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.text_genre_category;
      TextView textGenreCategory = ViewBindings.findChildViewById(rootView, id);
      if (textGenreCategory == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws.
      return new GenreCategoryBinding((ConstraintLayout) rootView, imageIcon, textGenreCategory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException, never as a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
