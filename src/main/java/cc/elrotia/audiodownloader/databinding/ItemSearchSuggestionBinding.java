// Generated-shape view binding for res/layout/item_search_suggestion.xml.
package cc.elrotia.audiodownloader.databinding;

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
 * Holds the favicon and title views of one item_search_suggestion tree.
 */
public final class ItemSearchSuggestionBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView itemImageFavicon;

  public final TextView itemTextTitle;

  /**
   * Keeps the references only; no lookup or null check happens here.
   */
  public ItemSearchSuggestionBinding(ConstraintLayout rootView, ImageView itemImageFavicon, TextView itemTextTitle) {
    this.rootView = rootView;
    this.itemImageFavicon = itemImageFavicon;
    this.itemTextTitle = itemTextTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's own layout parameters in the XML are not applied.
   */
  public static ItemSearchSuggestionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done manually after inflation. Passing true with a null parent throws at
   * parent.addView.
   */
  public static ItemSearchSuggestionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_suggestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up item_image_favicon first, then item_text_title, overwriting id before each lookup. If
   * both are missing, the method stops at the favicon, never runs the second lookup, and the
   * message names item_image_favicon.
   */
  public static ItemSearchSuggestionBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.item_image_favicon;
      ImageView itemImageFavicon = ViewBindings.findChildViewById(rootView, id);
      if (itemImageFavicon == null) {
        break missingId;
      }

      id = R.id.item_text_title;
      TextView itemTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTextTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException before any
      // binding is returned.
      return new ItemSearchSuggestionBinding((ConstraintLayout) rootView, itemImageFavicon, itemTextTitle);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
