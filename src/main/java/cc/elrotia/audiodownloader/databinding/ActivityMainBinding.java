// Generated-shape view binding for res/layout/activity_main.xml.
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
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Holds the six views of the activity_main layout, each found by id once in bind. inflate and bind
 * are the ways to create it, and getRoot returns the layout's root.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Cast in bind from whatever view is passed, so bind fails with ClassCastException unless the
   * root is a ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  public final BottomNavigationView bottomNavigation;

  public final ImageView imageCover;

  public final ImageView imagePlayPause;

  public final ConstraintLayout layoutPlayer;

  public final TextView textArtist;

  public final TextView textTitle;

  /**
   * Stores the views as given without checking them; bind is where their presence is enforced.
   */
  public ActivityMainBinding(ConstraintLayout rootView, BottomNavigationView bottomNavigation, ImageView imageCover, ImageView imagePlayPause, ConstraintLayout layoutPlayer, TextView textArtist, TextView textTitle) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.imageCover = imageCover;
    this.imagePlayPause = imagePlayPause;
    this.layoutPlayer = layoutPlayer;
    this.textArtist = textArtist;
    this.textTitle = textTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes have nothing to apply to.
   */
  public static ActivityMainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params are made for it, but attaching is left to
    // the next step. With attachToParent true, a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityMainBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id always holds the lookup in progress, so after a break it names the view that was
      // missing. Lookups run in field order, and findChildViewById searches below rootView, not
      // rootView itself.
      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.image_cover;
      ImageView imageCover = ViewBindings.findChildViewById(rootView, id);
      if (imageCover == null) {
        break missingId;
      }

      id = R.id.image_play_pause;
      ImageView imagePlayPause = ViewBindings.findChildViewById(rootView, id);
      if (imagePlayPause == null) {
        break missingId;
      }

      id = R.id.layout_player;
      ConstraintLayout layoutPlayer = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlayer == null) {
        break missingId;
      }

      id = R.id.text_artist;
      TextView textArtist = ViewBindings.findChildViewById(rootView, id);
      if (textArtist == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new ActivityMainBinding((ConstraintLayout) rootView, bottomNavigation, imageCover, imagePlayPause, layoutPlayer, textArtist, textTitle);
    }
    // getResourceName gives the package:type/entry form, so a missing title reads "Missing
    // required view with ID: cc.elrotia.audiodownloader:id/text_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
