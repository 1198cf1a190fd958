// Generated-shape view binding for res/layout/layout_custom_badge.xml.
package cc.elrotia.audiodownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cc.elrotia.audiodownloader.R;

public final class LayoutCustomBadgeBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final TextView notificationsBadge;

  public final TextView textDownloadCount;

  /**
   * Typed as plain View, so any view class may carry text_update_dot without breaking the binding.
   */
  public final View textUpdateDot;

  /**
   * Stores all three child views unchecked; bind is what ensures none of them is null.
   */
  public LayoutCustomBadgeBinding(FrameLayout rootView, TextView notificationsBadge, TextView textDownloadCount, View textUpdateDot) {
    this.rootView = rootView;
    this.notificationsBadge = notificationsBadge;
    this.textDownloadCount = textDownloadCount;
    this.textUpdateDot = textUpdateDot;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent. The root is neither attached nor given layout
   * parameters from a container.
   */
  public static LayoutCustomBadgeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches by itself. When attachToParent is true, parent must be non-null or
   * addView throws.
   */
  public static LayoutCustomBadgeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_custom_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks notifications_badge, text_download_count and text_update_dot in that order and stops at
   * the first missing one. For example, if only text_download_count is absent, id holds
   * R.id.text_download_count at the break and text_update_dot is never checked.
   */
  public static LayoutCustomBadgeBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.notifications_badge;
      TextView notificationsBadge = ViewBindings.findChildViewById(rootView, id);
      if (notificationsBadge == null) {
        break missingId;
      }

      id = R.id.text_download_count;
      TextView textDownloadCount = ViewBindings.findChildViewById(rootView, id);
      if (textDownloadCount == null) {
        break missingId;
      }

      id = R.id.text_update_dot;
      View textUpdateDot = ViewBindings.findChildViewById(rootView, id);
      if (textUpdateDot == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; a layout with another root class throws
      // ClassCastException here.
      return new LayoutCustomBadgeBinding((FrameLayout) rootView, notificationsBadge, textDownloadCount, textUpdateDot);
    }
    // The message carries the resource name of the first missing ID, not the number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
