// Generated-shape view binding for res/layout/fragment_webview.xml.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cc.elrotia.audiodownloader.R;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

/**
 * Binding of the web view screen. Its nested top bar is a LayoutTopBarBinding, whose own bind
 * requires a Toolbar root.
 */
public final class WebViewBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ExtendedFloatingActionButton fabDownload;

  /**
   * Built by LayoutTopBarBinding.bind inside this class's bind, so the bar's buttons and URL field
   * are reached through this field.
   */
  public final LayoutTopBarBinding includeTop2;

  public final RecyclerView listSearchSuggestion;

  public final SwipeRefreshLayout swipeRefreshLayout;

  public final WebView webview;

  /** The same web view, under the name TaskDispatcher reads. */
  public final WebView webView;

  public WebViewBinding(ConstraintLayout rootView, ExtendedFloatingActionButton fabDownload, LayoutTopBarBinding includeTop2, RecyclerView listSearchSuggestion, SwipeRefreshLayout swipeRefreshLayout, WebView webview) {
    this.rootView = rootView;
    this.fabDownload = fabDownload;
    this.includeTop2 = includeTop2;
    this.listSearchSuggestion = listSearchSuggestion;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.webview = webview;
    this.webView = webview;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static WebViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached so the returned view is the layout root that bind needs. Parent must be
   * non-null when attachToParent is true.
   */
  public static WebViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WebViewBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Five lookups run in field order; the first one that finds nothing breaks out with id set to
    // it.
    missingId: {
      id = R.id.fab_download;
      ExtendedFloatingActionButton fabDownload = ViewBindings.findChildViewById(rootView, id);
      if (fabDownload == null) {
        break missingId;
      }

      id = R.id.include_top2;
      View includeTop2_ = ViewBindings.findChildViewById(rootView, id);
      if (includeTop2_ == null) {
        break missingId;
      }
      // The nested bind throws on its own, so a failure here names a top-bar view. Its Toolbar
      // cast also fails if include_top2 is some other type.
      LayoutTopBarBinding includeTop2 = LayoutTopBarBinding.bind(includeTop2_);

      id = R.id.list_search_suggestion;
      RecyclerView listSearchSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (listSearchSuggestion == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast.
      return new WebViewBinding((ConstraintLayout) rootView, fabDownload, includeTop2, listSearchSuggestion, swipeRefreshLayout, webview);
    }
    // Reached only after a break; the message uses the failing id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
