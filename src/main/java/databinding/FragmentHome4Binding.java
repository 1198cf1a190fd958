// Generated-shape view binding for res/layout/fragment_home4.xml.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cc.elrotia.audiodownloader.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentHome4Binding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * buttonDownload, buttonSearch and buttonSearchHistory are plain ImageButtons, while
   * buttonOpenMenu is a MaterialButton.
   */
  public final ImageButton buttonDownload;

  /**
   * Bound as a MaterialButton here, while fragment_home5 binds the same ID as an ImageView; a
   * MaterialButton is not an ImageView, so neither layout's view would pass the other binding's
   * cast.
   */
  public final MaterialButton buttonOpenMenu;

  public final ImageButton buttonSearch;

  public final ImageButton buttonSearchHistory;

  /**
   * Typed TextView, so only TextView methods are reachable through it; since EditText extends
   * TextView, either class in the layout binds.
   */
  public final TextView editSearch;

  public final ImageView imageLogo;

  public final ImageView imgError;

  public final LinearLayout layoutBackground;

  public final ConstraintLayout layoutContainer;

  public final ConstraintLayout layoutNetworkError;

  public final RecyclerView list;

  /**
   * A ProgressBar here, unlike fragment_discover, which binds R.id.progress as a RelativeLayout.
   */
  public final ProgressBar progress;

  public final TextView textErrorMessage1;

  public final TextView textErrorMessage2;

  public final TextView textRefresh;

  public final TextView textSearchHint;

  /**
   * Takes the root plus sixteen children in the same order bind looks them up, and stores them
   * without checks.
   */
  public FragmentHome4Binding(ConstraintLayout rootView, ImageButton buttonDownload, MaterialButton buttonOpenMenu, ImageButton buttonSearch, ImageButton buttonSearchHistory, TextView editSearch, ImageView imageLogo, ImageView imgError, LinearLayout layoutBackground, ConstraintLayout layoutContainer, ConstraintLayout layoutNetworkError, RecyclerView list, ProgressBar progress, TextView textErrorMessage1, TextView textErrorMessage2, TextView textRefresh, TextView textSearchHint) {
    this.rootView = rootView;
    this.buttonDownload = buttonDownload;
    this.buttonOpenMenu = buttonOpenMenu;
    this.buttonSearch = buttonSearch;
    this.buttonSearchHistory = buttonSearchHistory;
    this.editSearch = editSearch;
    this.imageLogo = imageLogo;
    this.imgError = imgError;
    this.layoutBackground = layoutBackground;
    this.layoutContainer = layoutContainer;
    this.layoutNetworkError = layoutNetworkError;
    this.list = list;
    this.progress = progress;
    this.textErrorMessage1 = textErrorMessage1;
    this.textErrorMessage2 = textErrorMessage2;
    this.textRefresh = textRefresh;
    this.textSearchHint = textSearchHint;
  }

  /**
   * Returns the root cast to ConstraintLayout in bind.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with a null parent and no attachment; the root's XML layout parameters are not
   * applied.
   */
  public static FragmentHome4Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Never lets the inflater attach. When attachToParent is true, parent must be non-null because
   * addView is called on it directly.
   */
  public static FragmentHome4Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs sixteen lookups in the order of the fields and overwrites id before each. For example, if
   * button_search_history, the fourth, is missing, the first three succeed, id becomes
   * R.id.button_search_history, the block breaks, and the remaining twelve IDs are not checked.
   */
  public static FragmentHome4Binding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.button_download;
      ImageButton buttonDownload = ViewBindings.findChildViewById(rootView, id);
      if (buttonDownload == null) {
        break missingId;
      }

      id = R.id.button_open_menu;
      // The assignment casts the found view to MaterialButton, so a plain Button under this ID
      // throws ClassCastException rather than reporting a missing view.
      MaterialButton buttonOpenMenu = ViewBindings.findChildViewById(rootView, id);
      if (buttonOpenMenu == null) {
        break missingId;
      }

      id = R.id.button_search;
      ImageButton buttonSearch = ViewBindings.findChildViewById(rootView, id);
      if (buttonSearch == null) {
        break missingId;
      }

      id = R.id.button_search_history;
      ImageButton buttonSearchHistory = ViewBindings.findChildViewById(rootView, id);
      if (buttonSearchHistory == null) {
        break missingId;
      }

      id = R.id.edit_search;
      // Cast to TextView, which any EditText also satisfies.
      TextView editSearch = ViewBindings.findChildViewById(rootView, id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.image_logo;
      ImageView imageLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageLogo == null) {
        break missingId;
      }

      id = R.id.img_error;
      ImageView imgError = ViewBindings.findChildViewById(rootView, id);
      if (imgError == null) {
        break missingId;
      }

      id = R.id.layout_background;
      LinearLayout layoutBackground = ViewBindings.findChildViewById(rootView, id);
      if (layoutBackground == null) {
        break missingId;
      }

      id = R.id.layout_container;
      ConstraintLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.layout_network_error;
      ConstraintLayout layoutNetworkError = ViewBindings.findChildViewById(rootView, id);
      if (layoutNetworkError == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.progress;
      // Assigned to ProgressBar, so this layout must carry a ProgressBar or subclass under
      // R.id.progress.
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

      id = R.id.text_search_hint;
      TextView textSearchHint = ViewBindings.findChildViewById(rootView, id);
      if (textSearchHint == null) {
        break missingId;
      }

      // Only reached after all sixteen lookups found a view. The root itself is not looked up,
      // only cast to ConstraintLayout.
      return new FragmentHome4Binding((ConstraintLayout) rootView, buttonDownload, buttonOpenMenu, buttonSearch, buttonSearchHistory, editSearch, imageLogo, imgError, layoutBackground, layoutContainer, layoutNetworkError, list, progress, textErrorMessage1, textErrorMessage2, textRefresh, textSearchHint);
    }
    // Names the first ID whose lookup failed, in the package:type/entry form that getResourceName
    // returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
