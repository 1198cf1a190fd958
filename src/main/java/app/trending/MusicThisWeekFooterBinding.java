// Generated-shape view binding for res/layout/music_this_week_footer.xml.
package app.trending;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cc.elrotia.audiodownloader.R;

/**
 * Pairs the root ConstraintLayout of music_this_week_footer with its one required child, the
 * footer TextView. Instances come from inflate, from bind or straight from the constructor.
 */
public final class MusicThisWeekFooterBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView textFooter;

  public MusicThisWeekFooterBinding(ConstraintLayout rootView, TextView textFooter) {
    this.rootView = rootView;
    this.textFooter = textFooter;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static MusicThisWeekFooterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches the view by itself. When attachToParent is true the root is added
   * with addView afterwards, so parent must then be non-null; the one-argument form passes a null
   * parent with false.
   */
  public static MusicThisWeekFooterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.music_this_week_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up text_footer below rootView. If it is absent, the labelled block is left and a
   * NullPointerException names that id's resource. A root that is not a ConstraintLayout fails the
   * cast with ClassCastException.
   */
  public static MusicThisWeekFooterBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.text_footer;
      TextView textFooter = ViewBindings.findChildViewById(rootView, id);
      if (textFooter == null) {
        break missingId;
      }

      return new MusicThisWeekFooterBinding((ConstraintLayout) rootView, textFooter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
