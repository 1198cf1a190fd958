// Generated-shape view binding for res/layout/format_item.xml.
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cc.elrotia.audiodownloader.R;

public final class FormatItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView textType;

  public FormatItemBinding(LinearLayout rootView, TextView textType) {
    this.rootView = rootView;
    this.textType = textType;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FormatItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FormatItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.format_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FormatItemBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.text_type;
      TextView textType = ViewBindings.findChildViewById(rootView, id);
      if (textType == null) {
        break missingId;
      }

      return new FormatItemBinding((LinearLayout) rootView, textType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
