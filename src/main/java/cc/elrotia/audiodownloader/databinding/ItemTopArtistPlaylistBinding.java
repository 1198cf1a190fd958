// Generated-shape view binding for res/layout/item_top_artist_playlist.xml.
package cc.elrotia.audiodownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import cc.elrotia.audiodownloader.R;

/**
 * Unlike the other bindings here, it has no bind method and no inflate overload without a parent.
 * Every instance comes from the three-argument inflate or from the constructor.
 */
public final class ItemTopArtistPlaylistBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Space itemButtonControl;

  public final ImageView itemImageCover;

  public final RelativeLayout layoutNumber;

  public final TextView textArtist;

  public final TextView textNumber;

  public ItemTopArtistPlaylistBinding(ConstraintLayout rootView, Space itemButtonControl,
      ImageView itemImageCover, RelativeLayout layoutNumber, TextView textArtist,
      TextView textNumber) {
    this.rootView = rootView;
    this.itemButtonControl = itemButtonControl;
    this.itemImageCover = itemImageCover;
    this.layoutNumber = layoutNumber;
    this.textArtist = textArtist;
    this.textNumber = textNumber;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Builds the binding straight from root.findViewById with no null checks, so a missing ID leaves
   * that field null instead of throwing. Each lookup's type is inferred from its constructor
   * parameter, so a view of the wrong class fails with ClassCastException.
   */
  public static ItemTopArtistPlaylistBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_top_artist_playlist, parent, false);
    // The view is attached only after inflation, so a true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return new ItemTopArtistPlaylistBinding((ConstraintLayout) root,
        root.findViewById(R.id.item_button_control), root.findViewById(R.id.item_image_cover),
        root.findViewById(R.id.layout_number), root.findViewById(R.id.text_artist),
        root.findViewById(R.id.text_number));
  }
}
