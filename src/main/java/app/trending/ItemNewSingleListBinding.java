// Generated-shape view binding for res/layout/item_new_single_list.xml.
package app.trending;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cc.elrotia.audiodownloader.R;

/**
 * Holds the root and three child views of one item_new_single_list layout.
 */
public final class ItemNewSingleListBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView imageCover;

  public final TextView textSubtitle;

  public final TextView textTitle;

  /**
   * Stores the views unchecked; only bind() ensures they are non-null.
   */
  public ItemNewSingleListBinding(ConstraintLayout rootView, ImageView imageCover, TextView textSubtitle, TextView textTitle) {
    this.rootView = rootView;
    this.imageCover = imageCover;
    this.textSubtitle = textSubtitle;
    this.textTitle = textTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemNewSingleListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemNewSingleListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so the returned view is the layout root, then attaches it by hand if
    // asked; a null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.item_new_single_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up image_cover, text_subtitle and text_title in that order and throws naming the first
   * one absent.
   */
  public static ItemNewSingleListBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is updated before each lookup, so a break leaves it pointing at the id that failed.
    missingId: {
      id = R.id.image_cover;
      ImageView imageCover = ViewBindings.findChildViewById(rootView, id);
      if (imageCover == null) {
        break missingId;
      }

      id = R.id.text_subtitle;
      TextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // All three lookups succeeded by this point; the cast still requires the root to be a
      // ConstraintLayout.
      return new ItemNewSingleListBinding((ConstraintLayout) rootView, imageCover, textSubtitle, textTitle);
    }
    // For example, a root missing only text_subtitle passes the first lookup, breaks at the
    // second, and the message ends with id/text_subtitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
