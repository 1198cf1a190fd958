// Generated-shape view binding for res/layout/item_download.xml.
package app.trending;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cc.elrotia.audiodownloader.R;

/**
 * Holds the root and the ten child views of one inflated item_download layout, found once so
 * callers can read them as fields instead of repeating id lookups.
 */
public final class ItemDownloadBinding implements ViewBinding {
  /**
   * Reached only through getRoot(); bind() casts the inflated root to ConstraintLayout, so a
   * layout whose root is another type fails there with a ClassCastException.
   */
  private final ConstraintLayout rootView;

  public final ImageButton itemButtonControl;

  public final ImageView itemImageCover;

  public final TextView itemTextTitle;

  public final TextView textExtension;

  public final TextView textPixels;

  public final TextView textSize;

  public final View viewPlayingBar;

  public final View viewPlayingBg;

  public final View viewPlayingIcon;

  public final View viewPlayingMask;

  /**
   * Stores the given views as they are, without checking them; bind() is the path that guarantees
   * every argument is non-null.
   */
  public ItemDownloadBinding(ConstraintLayout rootView, ImageButton itemButtonControl, ImageView itemImageCover, TextView itemTextTitle, TextView textExtension, TextView textPixels, TextView textSize, View viewPlayingBar, View viewPlayingBg, View viewPlayingIcon, View viewPlayingMask) {
    this.rootView = rootView;
    this.itemButtonControl = itemButtonControl;
    this.itemImageCover = itemImageCover;
    this.itemTextTitle = itemTextTitle;
    this.textExtension = textExtension;
    this.textPixels = textPixels;
    this.textSize = textSize;
    this.viewPlayingBar = viewPlayingBar;
    this.viewPlayingBg = viewPlayingBg;
    this.viewPlayingIcon = viewPlayingIcon;
    this.viewPlayingMask = viewPlayingMask;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers get the concrete root
   * without a cast.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout root gets no LayoutParams from its XML until some
   * caller adds it to a container.
   */
  public static ItemDownloadBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemDownloadBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the call returns the layout root
    // itself rather than the parent, and bind() then searches from that root.
    View root = inflater.inflate(R.layout.item_download, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; the one-argument inflate never takes this
      // branch because it passes false.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child by id in a fixed order and builds the binding only when all ten
   * are found; otherwise it throws on the first one that is missing.
   */
  public static ItemDownloadBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so when a lookup returns null and breaks out of this block, id
    // still holds the id that failed and the code after the block names it.
    missingId: {
      id = R.id.item_button_control;
      ImageButton itemButtonControl = ViewBindings.findChildViewById(rootView, id);
      if (itemButtonControl == null) {
        break missingId;
      }

      id = R.id.item_image_cover;
      ImageView itemImageCover = ViewBindings.findChildViewById(rootView, id);
      if (itemImageCover == null) {
        break missingId;
      }

      id = R.id.item_text_title;
      TextView itemTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTextTitle == null) {
        break missingId;
      }

      id = R.id.text_extension;
      TextView textExtension = ViewBindings.findChildViewById(rootView, id);
      if (textExtension == null) {
        break missingId;
      }

      id = R.id.text_pixels;
      TextView textPixels = ViewBindings.findChildViewById(rootView, id);
      if (textPixels == null) {
        break missingId;
      }

      id = R.id.text_size;
      TextView textSize = ViewBindings.findChildViewById(rootView, id);
      if (textSize == null) {
        break missingId;
      }

      id = R.id.view_playing_bar;
      View viewPlayingBar = ViewBindings.findChildViewById(rootView, id);
      if (viewPlayingBar == null) {
        break missingId;
      }

      id = R.id.view_playing_bg;
      View viewPlayingBg = ViewBindings.findChildViewById(rootView, id);
      if (viewPlayingBg == null) {
        break missingId;
      }

      id = R.id.view_playing_icon;
      View viewPlayingIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewPlayingIcon == null) {
        break missingId;
      }

      id = R.id.view_playing_mask;
      View viewPlayingMask = ViewBindings.findChildViewById(rootView, id);
      if (viewPlayingMask == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so no field of the returned binding is null.
      return new ItemDownloadBinding((ConstraintLayout) rootView, itemButtonControl, itemImageCover, itemTextTitle, textExtension, textPixels, textSize, viewPlayingBar, viewPlayingBg, viewPlayingIcon, viewPlayingMask);
    }
    // getResourceName gives the full name, of the form package:id/item_button_control when the
    // very first lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the missing id's name, so the message points straight at the layout
    // that lacks it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
