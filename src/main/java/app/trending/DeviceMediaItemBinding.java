// Generated-shape view binding shared by the layouts res/layout/device_media_item.xml, res/layout/item_download_progress.xml, res/layout/dialog_whatsnew_content.xml.
package app.trending;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cc.elrotia.audiodownloader.R;

/**
 * One binding class for several layouts: each constructor binds one of them, and the fields of
 * the other layouts stay null.
 */
public final class DeviceMediaItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public Button buttonLater;

  public Button buttonUseNow;

  public ImageView image;

  public ImageButton itemButtonControl;

  public ImageView itemImageCancel;

  public ImageView itemImageCover;

  public ProgressBar itemProgress;

  public ProgressBar itemProgressParsing;

  public TextView itemTextPercentage;

  public TextView itemTextSource;

  public TextView itemTextStatus;

  public TextView itemTextTitle;

  public LinearLayout layoutContent;

  public TextView textContent1;

  public TextView textContent2;

  public TextView textTitle1;

  public TextView textTitle2;

  public View viewPlayingBar;

  public View viewPlayingBg;

  public View viewPlayingIcon;

  public View viewPlayingMask;

  /** Binds res/layout/device_media_item.xml. */
  public DeviceMediaItemBinding(ConstraintLayout rootView, ImageButton itemButtonControl, ImageView itemImageCover, TextView itemTextSource, TextView itemTextTitle, View viewPlayingBar, View viewPlayingBg, View viewPlayingIcon, View viewPlayingMask) {
    this.rootView = rootView;
    this.itemButtonControl = itemButtonControl;
    this.itemImageCover = itemImageCover;
    this.itemTextSource = itemTextSource;
    this.itemTextTitle = itemTextTitle;
    this.viewPlayingBar = viewPlayingBar;
    this.viewPlayingBg = viewPlayingBg;
    this.viewPlayingIcon = viewPlayingIcon;
    this.viewPlayingMask = viewPlayingMask;
  }

  /** Binds res/layout/item_download_progress.xml. */
  public DeviceMediaItemBinding(ConstraintLayout rootView, ImageButton itemButtonControl, ImageView itemImageCancel, ImageView itemImageCover, ProgressBar itemProgress, ProgressBar itemProgressParsing, TextView itemTextPercentage, TextView itemTextStatus, TextView itemTextTitle) {
    this.rootView = rootView;
    this.itemButtonControl = itemButtonControl;
    this.itemImageCancel = itemImageCancel;
    this.itemImageCover = itemImageCover;
    this.itemProgress = itemProgress;
    this.itemProgressParsing = itemProgressParsing;
    this.itemTextPercentage = itemTextPercentage;
    this.itemTextStatus = itemTextStatus;
    this.itemTextTitle = itemTextTitle;
  }

  /** Binds res/layout/dialog_whatsnew_content.xml. */
  public DeviceMediaItemBinding(ConstraintLayout rootView, Button buttonLater, Button buttonUseNow, ImageView image, LinearLayout layoutContent, TextView textContent1, TextView textContent2, TextView textTitle1, TextView textTitle2) {
    this.rootView = rootView;
    this.buttonLater = buttonLater;
    this.buttonUseNow = buttonUseNow;
    this.image = image;
    this.layoutContent = layoutContent;
    this.textContent1 = textContent1;
    this.textContent2 = textContent2;
    this.textTitle1 = textTitle1;
    this.textTitle2 = textTitle2;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DeviceMediaItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DeviceMediaItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.device_media_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DeviceMediaItemBinding bind(View rootView) {
    int id;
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

      id = R.id.item_text_source;
      TextView itemTextSource = ViewBindings.findChildViewById(rootView, id);
      if (itemTextSource == null) {
        break missingId;
      }

      id = R.id.item_text_title;
      TextView itemTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTextTitle == null) {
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

      return new DeviceMediaItemBinding((ConstraintLayout) rootView, itemButtonControl, itemImageCover, itemTextSource, itemTextTitle, viewPlayingBar, viewPlayingBg, viewPlayingIcon, viewPlayingMask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
