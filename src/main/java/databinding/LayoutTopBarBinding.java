// Generated-shape view binding for res/layout/layout_top_bar.xml.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cc.elrotia.audiodownloader.R;
import com.airbnb.lottie.LottieAnimationView;

/**
 * Binding whose root is a Toolbar, not a ConstraintLayout. WebViewBinding builds one from its
 * include_top2 view, so that view must be a Toolbar or the cast in bind fails.
 */
public final class LayoutTopBarBinding implements ViewBinding {
  private final Toolbar rootView;

  public final ImageButton layoutButtonAdd;

  public final ImageButton layoutButtonBack;

  public final ImageButton layoutButtonDownload;

  public final ImageButton layoutButtonHome;

  public final EditText layoutEditUrl;

  /**
   * Typed as plain View, so callers get only View methods on this field and on layoutPaddingStart
   * and layoutViewAction.
   */
  public final View layoutPaddingEnd;

  public final View layoutPaddingStart;

  public final View layoutViewAction;

  /**
   * Its lookup comes last in bind, so a missing animation view is reported only when every earlier
   * view is present.
   */
  public final LottieAnimationView progressSomeDownloading;

  public LayoutTopBarBinding(Toolbar rootView, ImageButton layoutButtonAdd, ImageButton layoutButtonBack, ImageButton layoutButtonDownload, ImageButton layoutButtonHome, EditText layoutEditUrl, View layoutPaddingEnd, View layoutPaddingStart, View layoutViewAction, LottieAnimationView progressSomeDownloading) {
    this.rootView = rootView;
    this.layoutButtonAdd = layoutButtonAdd;
    this.layoutButtonBack = layoutButtonBack;
    this.layoutButtonDownload = layoutButtonDownload;
    this.layoutButtonHome = layoutButtonHome;
    this.layoutEditUrl = layoutEditUrl;
    this.layoutPaddingEnd = layoutPaddingEnd;
    this.layoutPaddingStart = layoutPaddingStart;
    this.layoutViewAction = layoutViewAction;
    this.progressSomeDownloading = progressSomeDownloading;
  }

  @Override
  public Toolbar getRoot() {
    return rootView;
  }

  /**
   * Parentless inflate; the Toolbar root then carries no layout params from a container.
   */
  public static LayoutTopBarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false and calling addView afterwards keeps the returned view the inflated Toolbar.
   * With attachToRoot true the inflater would return the parent, and bind would search the wrong
   * root.
   */
  public static LayoutTopBarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_top_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutTopBarBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Nine lookups run in the order of the fields. Each sets id before searching, so the first
    // absent view is the one named in the exception.
    missingId: {
      id = R.id.layout_button_add;
      ImageButton layoutButtonAdd = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtonAdd == null) {
        break missingId;
      }

      id = R.id.layout_button_back;
      ImageButton layoutButtonBack = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtonBack == null) {
        break missingId;
      }

      id = R.id.layout_button_download;
      ImageButton layoutButtonDownload = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtonDownload == null) {
        break missingId;
      }

      id = R.id.layout_button_home;
      ImageButton layoutButtonHome = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtonHome == null) {
        break missingId;
      }

      id = R.id.layout_edit_url;
      EditText layoutEditUrl = ViewBindings.findChildViewById(rootView, id);
      if (layoutEditUrl == null) {
        break missingId;
      }

      id = R.id.layout_padding_end;
      View layoutPaddingEnd = ViewBindings.findChildViewById(rootView, id);
      if (layoutPaddingEnd == null) {
        break missingId;
      }

      id = R.id.layout_padding_start;
      View layoutPaddingStart = ViewBindings.findChildViewById(rootView, id);
      if (layoutPaddingStart == null) {
        break missingId;
      }

      id = R.id.layout_view_action;
      View layoutViewAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutViewAction == null) {
        break missingId;
      }

      id = R.id.progress_some_downloading;
      LottieAnimationView progressSomeDownloading = ViewBindings.findChildViewById(rootView, id);
      if (progressSomeDownloading == null) {
        break missingId;
      }

      // Casts the root to Toolbar; any other root type fails here, after all nine lookups have
      // passed.
      return new LayoutTopBarBinding((Toolbar) rootView, layoutButtonAdd, layoutButtonBack, layoutButtonDownload, layoutButtonHome, layoutEditUrl, layoutPaddingEnd, layoutPaddingStart, layoutViewAction, progressSomeDownloading);
    }
    // Only the break path lands here, with id still holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
