// Generated-shape view binding for res/layout/fragment_add_songs.xml.
package app.trending;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cc.elrotia.audiodownloader.R;

/**
 * Binds the add-songs layout, holding each required view found in it plus alias fields that point
 * at some of those views.
 */
public final class CheckableListItemBinding implements ViewBinding {
  /**
   * The inflated root, exposed through getRoot.
   */
  private final ConstraintLayout rootView;

  public final CheckBox checkboxSelectAll;

  public final TextView fabAdd;

  public final ImageView imageAction;

  public final ImageView imgError;

  public final ConstraintLayout layoutNoContent;

  public final LinearLayout layoutSelectAll;

  public final LinearLayout layoutToolbar;

  public final RecyclerView list;

  public final ProgressBar progress;

  public final TextView textAddSong;

  public final TextView textErrorMessage1;

  public final TextView textErrorMessage2;

  public final Toolbar toolbar;

  /**
   * The names the add-songs screen reads: the select-all box, the add button, the list, the back
   * image and the go-to-home text.
   */
  public final CheckBox checkBox;

  /**
   * Same view as fabAdd.
   */
  public final TextView titleView;

  /**
   * Same view as list.
   */
  public final RecyclerView listView;

  /**
   * Same view as imageAction.
   */
  public final ImageView coverImage;

  /**
   * Same view as textAddSong.
   */
  public final TextView subtitleView;

  /** The select-all row, which FragmentObserver shows only when there are songs. */
  public final LinearLayout actionRow;

  /**
   * Takes the views in the same order bind finds them; the alias fields are filled from these
   * arguments, not looked up again.
   */
  public CheckableListItemBinding(ConstraintLayout rootView, CheckBox checkboxSelectAll, TextView fabAdd, ImageView imageAction, ImageView imgError, ConstraintLayout layoutNoContent, LinearLayout layoutSelectAll, LinearLayout layoutToolbar, RecyclerView list, ProgressBar progress, TextView textAddSong, TextView textErrorMessage1, TextView textErrorMessage2, Toolbar toolbar) {
    this.rootView = rootView;
    this.checkboxSelectAll = checkboxSelectAll;
    this.fabAdd = fabAdd;
    this.imageAction = imageAction;
    this.imgError = imgError;
    this.layoutNoContent = layoutNoContent;
    this.layoutSelectAll = layoutSelectAll;
    this.layoutToolbar = layoutToolbar;
    this.list = list;
    this.progress = progress;
    this.textAddSong = textAddSong;
    this.textErrorMessage1 = textErrorMessage1;
    this.textErrorMessage2 = textErrorMessage2;
    this.toolbar = toolbar;
    // Each alias refers to the same view object as its source field, so a change made through
    // either name shows in both.
    this.checkBox = checkboxSelectAll;
    this.titleView = fabAdd;
    this.listView = list;
    this.coverImage = imageAction;
    this.subtitleView = textAddSong;
    this.actionRow = layoutSelectAll;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching, so the root's parent-dependent layout
   * attributes are not applied.
   */
  public static CheckableListItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CheckableListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view itself afterwards, so the
    // returned root is the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_add_songs, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind does the lookups, so a missing id throws here even after the view has been added to the
    // parent.
    return bind(root);
  }

  /**
   * Looks up every required view by id inside rootView and throws if any is missing; rootView must
   * be a ConstraintLayout for the final cast to succeed.
   */
  public static CheckableListItemBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A break leaves this labelled block with id holding the first id that was not found, which
    // skips the return; the checks run in field order.
    missingId: {
      // For example, if checkbox_select_all is present but fab_add is missing, id is left at
      // fab_add and the error names that resource.
      id = R.id.checkbox_select_all;
      CheckBox checkboxSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (checkboxSelectAll == null) {
        break missingId;
      }

      id = R.id.fab_add;
      TextView fabAdd = ViewBindings.findChildViewById(rootView, id);
      if (fabAdd == null) {
        break missingId;
      }

      id = R.id.image_action;
      ImageView imageAction = ViewBindings.findChildViewById(rootView, id);
      if (imageAction == null) {
        break missingId;
      }

      id = R.id.img_error;
      ImageView imgError = ViewBindings.findChildViewById(rootView, id);
      if (imgError == null) {
        break missingId;
      }

      id = R.id.layout_no_content;
      ConstraintLayout layoutNoContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoContent == null) {
        break missingId;
      }

      id = R.id.layout_select_all;
      LinearLayout layoutSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectAll == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      LinearLayout layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.text_add_song;
      TextView textAddSong = ViewBindings.findChildViewById(rootView, id);
      if (textAddSong == null) {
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

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups found a view.
      return new CheckableListItemBinding((ConstraintLayout) rootView, checkboxSelectAll, fabAdd, imageAction, imgError, layoutNoContent, layoutSelectAll, layoutToolbar, list, progress, textAddSong, textErrorMessage1, textErrorMessage2, toolbar);
    }
    // Turns the missing id into its full resource name, in package:type/entry form, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, not as a null binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
