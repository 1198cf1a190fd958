// Generated-shape view binding shared by the layouts res/layout/fragment_how_to_use.xml, res/layout/dialog_download_clipboard.xml, res/layout/fragment_bottom_sheet_download.xml, res/layout/item_bottomsheet_videoformats.xml.
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

/**
 * One binding class for several layouts: each constructor binds one of them, and the fields of
 * the other layouts stay null.
 */
public final class ConstraintTrackers implements ViewBinding {
  /**
   * Typed View because the four layouts have different root classes: ConstraintLayout (twice),
   * NestedScrollView and LinearLayout.
   */
  private final View rootView;

  /**
   * Set only by the fragment_bottom_sheet_download constructor, as are flowFormatsVideo,
   * imageCover, layoutConstraint, textChooseType, textTitle, textTypeAudio, textTypeVideo and
   * viewSeparator.
   */
  public Flow flowFormatsAudio;

  public Flow flowFormatsVideo;

  /**
   * Set only by the item_bottomsheet_videoformats constructor, together with textFormatSize and
   * textFormatTitle.
   */
  public ImageView imageChecker;

  public ImageView imageCover;

  /**
   * Set only by the dialog_download_clipboard constructor, together with progress and textUrl.
   */
  public ImageView imageFavicon;

  public ConstraintLayout layoutConstraint;

  public ProgressBar progress;

  /**
   * Set only by the fragment_how_to_use constructor, together with toolbar and viewPager. None of
   * these fields is final, so any of them can be reassigned after construction.
   */
  public TabLayout tabLayout;

  public TextView textChooseType;

  public TextView textFormatSize;

  public TextView textFormatTitle;

  public TextView textTitle;

  public TextView textTypeAudio;

  public TextView textTypeVideo;

  public TextView textUrl;

  public Toolbar toolbar;

  public ViewPager2 viewPager;

  public View viewSeparator;

  /** Binds res/layout/fragment_how_to_use.xml. */
  public ConstraintTrackers(ConstraintLayout rootView, TabLayout tabLayout, Toolbar toolbar, ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  /** Binds res/layout/dialog_download_clipboard.xml. */
  public ConstraintTrackers(ConstraintLayout rootView, ImageView imageFavicon, ProgressBar progress, TextView textUrl) {
    this.rootView = rootView;
    this.imageFavicon = imageFavicon;
    this.progress = progress;
    this.textUrl = textUrl;
  }

  /** Binds res/layout/fragment_bottom_sheet_download.xml. */
  public ConstraintTrackers(NestedScrollView rootView, Flow flowFormatsAudio, Flow flowFormatsVideo, ImageView imageCover, ConstraintLayout layoutConstraint, TextView textChooseType, TextView textTitle, TextView textTypeAudio, TextView textTypeVideo, View viewSeparator) {
    this.rootView = rootView;
    this.flowFormatsAudio = flowFormatsAudio;
    this.flowFormatsVideo = flowFormatsVideo;
    this.imageCover = imageCover;
    this.layoutConstraint = layoutConstraint;
    this.textChooseType = textChooseType;
    this.textTitle = textTitle;
    this.textTypeAudio = textTypeAudio;
    this.textTypeVideo = textTypeVideo;
    this.viewSeparator = viewSeparator;
  }

  /** Binds res/layout/item_bottomsheet_videoformats.xml. */
  public ConstraintTrackers(LinearLayout rootView, ImageView imageChecker, TextView textFormatSize, TextView textFormatTitle) {
    this.rootView = rootView;
    this.imageChecker = imageChecker;
    this.textFormatSize = textFormatSize;
    this.textFormatTitle = textFormatTitle;
  }

  /**
   * Because the declared type is View, a caller needing the concrete root class must cast it
   * according to the constructor that was used.
   */
  @Override
  public View getRoot() {
    return rootView;
  }
}
