// Generated-shape view binding for res/layout/item_new_songs_toast.xml.
package cc.elrotia.audiodownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cc.elrotia.audiodownloader.R;

/**
 * Wraps one item_new_songs_toast view tree. The root is exposed twice: once through getRoot and
 * once as rlParentForAnimate.
 */
public final class ItemNewSongsToastBinding implements ViewBinding {
  /**
   * This is the same object that bind also stores in rlParentForAnimate, so changing one changes
   * the other.
   */
  private final RelativeLayout rootView;

  public final RelativeLayout rlParentForAnimate;

  public final TextView textToast;

  /**
   * Stores the references as given and checks none of them for null; only bind guarantees that
   * textToast was actually found.
   */
  public ItemNewSongsToastBinding(RelativeLayout rootView, RelativeLayout rlParentForAnimate, TextView textToast) {
    this.rootView = rootView;
    this.rlParentForAnimate = rlParentForAnimate;
    this.textToast = textToast;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemNewSongsToastBinding inflate(LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no layout parameters from a container and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so the parent only supplies layout parameters. The
   * view is added by hand afterwards, which means attachToParent true with a null parent fails at
   * parent.addView.
   */
  public static ItemNewSongsToastBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_new_songs_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is never looked up; it is cast to RelativeLayout for both root fields, so a root of
   * another class throws ClassCastException. If text_toast is missing, id still holds its value
   * and the thrown NullPointerException names it.
   */
  public static ItemNewSongsToastBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.text_toast;
      TextView textToast = ViewBindings.findChildViewById(rootView, id);
      if (textToast == null) {
        break missingId;
      }

      return new ItemNewSongsToastBinding((RelativeLayout) rootView, (RelativeLayout) rootView, textToast);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
