// Generated-shape view binding for res/layout/fragment_home5.xml.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cc.elrotia.app.ui.widget.NestedScrollableHost;
import cc.elrotia.audiodownloader.R;

public final class FragmentHome5Binding implements ViewBinding {
  /**
   * A CoordinatorLayout, unlike the ConstraintLayout roots of fragment_home4 and
   * fragment_discover.
   */
  private final CoordinatorLayout rootView;

  /**
   * Bound as an ImageView here, while fragment_home4 binds button_open_menu as a MaterialButton,
   * so the two layouts cannot share one binding class for this view.
   */
  public final ImageView buttonOpenMenu;

  public final ImageButton buttonSearch;

  public final TextView editSearch;

  public final ImageView imgError;

  public final ConstraintLayout layoutNetworkError;

  public final ConstraintLayout layoutThisWeek;

  /**
   * Must be exactly this class or a subclass in fragment_home5, or the assignment in bind throws
   * ClassCastException.
   */
  public final NestedScrollableHost layoutTrending;

  /**
   * Two separate lists: listRecommend under list_recommend and listThisWeek under list_this_week;
   * each needs its own ID in the layout.
   */
  public final RecyclerView listRecommend;

  public final RecyclerView listThisWeek;

  public final ProgressBar progress;

  public final TextView textErrorMessage1;

  public final TextView textErrorMessage2;

  public final TextView textRefresh;

  public final TextView textThisWeekAll;

  /**
   * Takes the root plus fourteen children and stores them as given. Null checks happen only in
   * bind.
   */
  public FragmentHome5Binding(CoordinatorLayout rootView, ImageView buttonOpenMenu, ImageButton buttonSearch, TextView editSearch, ImageView imgError, ConstraintLayout layoutNetworkError, ConstraintLayout layoutThisWeek, NestedScrollableHost layoutTrending, RecyclerView listRecommend, RecyclerView listThisWeek, ProgressBar progress, TextView textErrorMessage1, TextView textErrorMessage2, TextView textRefresh, TextView textThisWeekAll) {
    this.rootView = rootView;
    this.buttonOpenMenu = buttonOpenMenu;
    this.buttonSearch = buttonSearch;
    this.editSearch = editSearch;
    this.imgError = imgError;
    this.layoutNetworkError = layoutNetworkError;
    this.layoutThisWeek = layoutThisWeek;
    this.layoutTrending = layoutTrending;
    this.listRecommend = listRecommend;
    this.listThisWeek = listThisWeek;
    this.progress = progress;
    this.textErrorMessage1 = textErrorMessage1;
    this.textErrorMessage2 = textErrorMessage2;
    this.textRefresh = textRefresh;
    this.textThisWeekAll = textThisWeekAll;
  }

  /**
   * Returns the CoordinatorLayout cast in bind.
   */
  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so no container layout parameters reach the root.
   */
  public static FragmentHome5Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches. A true flag makes this method call addView on parent, which must
   * then be non-null.
   */
  public static FragmentHome5Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fourteen lookups run in field order, starting with button_open_menu and ending with
   * text_this_week_all. If layout_trending and progress are both missing, id holds
   * R.id.layout_trending when the block breaks, so only layout_trending is named and the later
   * lookups never run.
   */
  public static FragmentHome5Binding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.button_open_menu;
      ImageView buttonOpenMenu = ViewBindings.findChildViewById(rootView, id);
      if (buttonOpenMenu == null) {
        break missingId;
      }

      id = R.id.button_search;
      ImageButton buttonSearch = ViewBindings.findChildViewById(rootView, id);
      if (buttonSearch == null) {
        break missingId;
      }

      id = R.id.edit_search;
      TextView editSearch = ViewBindings.findChildViewById(rootView, id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.img_error;
      ImageView imgError = ViewBindings.findChildViewById(rootView, id);
      if (imgError == null) {
        break missingId;
      }

      id = R.id.layout_network_error;
      ConstraintLayout layoutNetworkError = ViewBindings.findChildViewById(rootView, id);
      if (layoutNetworkError == null) {
        break missingId;
      }

      id = R.id.layout_this_week;
      ConstraintLayout layoutThisWeek = ViewBindings.findChildViewById(rootView, id);
      if (layoutThisWeek == null) {
        break missingId;
      }

      id = R.id.layout_trending;
      // A view of another class under layout_trending throws ClassCastException here instead of
      // the missing-view exception.
      NestedScrollableHost layoutTrending = ViewBindings.findChildViewById(rootView, id);
      if (layoutTrending == null) {
        break missingId;
      }

      id = R.id.list_recommend;
      RecyclerView listRecommend = ViewBindings.findChildViewById(rootView, id);
      if (listRecommend == null) {
        break missingId;
      }

      id = R.id.list_this_week;
      RecyclerView listThisWeek = ViewBindings.findChildViewById(rootView, id);
      if (listThisWeek == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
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

      id = R.id.text_refresh;
      TextView textRefresh = ViewBindings.findChildViewById(rootView, id);
      if (textRefresh == null) {
        break missingId;
      }

      id = R.id.text_this_week_all;
      TextView textThisWeekAll = ViewBindings.findChildViewById(rootView, id);
      if (textThisWeekAll == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast to CoordinatorLayout, which
      // throws ClassCastException if the layout's root changes class.
      return new FragmentHome5Binding((CoordinatorLayout) rootView, buttonOpenMenu, buttonSearch, editSearch, imgError, layoutNetworkError, layoutThisWeek, layoutTrending, listRecommend, listThisWeek, progress, textErrorMessage1, textErrorMessage2, textRefresh, textThisWeekAll);
    }
    // Reports the first missing ID by resource name, taken from id, which the failed lookup left
    // set.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
