// Generated-shape view binding for res/layout/fragment_player.xml.
package cc.elrotia.audiodownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cc.elrotia.audiodownloader.R;

/**
 * Binds the thirteen views of fragment_player, all required: ten ImageViews for the cover,
 * background and controls, a SeekBar and two TextViews.
 */
public final class FragmentPlayerBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to ConstraintLayout; getRoot returns it.
   */
  private final ConstraintLayout rootView;

  public final ImageView imageArrowDown;

  public final ImageView imageBackground;

  public final ImageView imageCover;

  public final ImageView imageFavorite;

  public final ImageView imagePlayPause;

  public final ImageView imageRepeat;

  public final ImageView imageShare;

  public final ImageView imageShuffle;

  public final ImageView imageSkipNext;

  public final ImageView imageSkipPrevious;

  public final SeekBar seekbar;

  public final TextView textCurrentTime;

  public final TextView textTitle;

  /**
   * Takes the root first, then the thirteen views in field order. Ten of them share the ImageView
   * type, so argument order alone puts each one in its field.
   */
  public FragmentPlayerBinding(ConstraintLayout rootView, ImageView imageArrowDown, ImageView imageBackground, ImageView imageCover, ImageView imageFavorite, ImageView imagePlayPause, ImageView imageRepeat, ImageView imageShare, ImageView imageShuffle, ImageView imageSkipNext, ImageView imageSkipPrevious, SeekBar seekbar, TextView textCurrentTime, TextView textTitle) {
    this.rootView = rootView;
    this.imageArrowDown = imageArrowDown;
    this.imageBackground = imageBackground;
    this.imageCover = imageCover;
    this.imageFavorite = imageFavorite;
    this.imagePlayPause = imagePlayPause;
    this.imageRepeat = imageRepeat;
    this.imageShare = imageShare;
    this.imageShuffle = imageShuffle;
    this.imageSkipNext = imageSkipNext;
    this.imageSkipPrevious = imageSkipPrevious;
    this.seekbar = seekbar;
    this.textCurrentTime = textCurrentTime;
    this.textTitle = textTitle;
  }

  /**
   * Part of the ViewBinding contract; it returns the ConstraintLayout, not a plain View.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not applied.
   */
  public static FragmentPlayerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentPlayerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToParent is never given to the inflater. The root is added with addView instead, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentPlayerBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups follow field order from image_arrow_down to text_title. The first missing view ends
    // the block, and id is left naming it.
    missingId: {
      id = R.id.image_arrow_down;
      ImageView imageArrowDown = ViewBindings.findChildViewById(rootView, id);
      if (imageArrowDown == null) {
        break missingId;
      }

      id = R.id.image_background;
      ImageView imageBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageBackground == null) {
        break missingId;
      }

      // Each lookup searches the children below rootView, so an id on the root itself would not be
      // found.
      id = R.id.image_cover;
      ImageView imageCover = ViewBindings.findChildViewById(rootView, id);
      if (imageCover == null) {
        break missingId;
      }

      id = R.id.image_favorite;
      ImageView imageFavorite = ViewBindings.findChildViewById(rootView, id);
      if (imageFavorite == null) {
        break missingId;
      }

      id = R.id.image_play_pause;
      ImageView imagePlayPause = ViewBindings.findChildViewById(rootView, id);
      if (imagePlayPause == null) {
        break missingId;
      }

      id = R.id.image_repeat;
      ImageView imageRepeat = ViewBindings.findChildViewById(rootView, id);
      if (imageRepeat == null) {
        break missingId;
      }

      id = R.id.image_share;
      ImageView imageShare = ViewBindings.findChildViewById(rootView, id);
      if (imageShare == null) {
        break missingId;
      }

      id = R.id.image_shuffle;
      ImageView imageShuffle = ViewBindings.findChildViewById(rootView, id);
      if (imageShuffle == null) {
        break missingId;
      }

      id = R.id.image_skip_next;
      ImageView imageSkipNext = ViewBindings.findChildViewById(rootView, id);
      if (imageSkipNext == null) {
        break missingId;
      }

      id = R.id.image_skip_previous;
      ImageView imageSkipPrevious = ViewBindings.findChildViewById(rootView, id);
      if (imageSkipPrevious == null) {
        break missingId;
      }

      id = R.id.seekbar;
      // The lookup is generic, so the type is checked by this assignment. A view of another class
      // with this id throws ClassCastException instead of breaking out.
      SeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.text_current_time;
      TextView textCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (textCurrentTime == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded.
      return new FragmentPlayerBinding((ConstraintLayout) rootView, imageArrowDown, imageBackground, imageCover, imageFavorite, imagePlayPause, imageRepeat, imageShare, imageShuffle, imageSkipNext, imageSkipPrevious, seekbar, textCurrentTime, textTitle);
    }
    // If image_skip_next and seekbar are both missing, id still holds image_skip_next, so the
    // message reads "Missing required view with ID:
    // cc.elrotia.audiodownloader:id/image_skip_next".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
