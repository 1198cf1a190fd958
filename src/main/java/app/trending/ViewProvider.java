/*
 * Serves two roles through ten Object slots tagged by layoutKind. Built with ten Providers (kind
 * 5), it acts as a Provider whose get assembles a DataRepository from them. Built with views
 * (kinds 0 to 4), it acts as a view binding, and its named accessors cast the slots back to view
 * types. The slot that holds a given view differs from constructor to constructor, so what an
 * accessor returns depends on the kind.
 */
package app.trending;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import data.DataClient;
import data.DataRepository;
import data.DataSource;
import data.PlaybackPolicy;
import data.QueueStore;
import data.SessionManager;
import data.TrackList;

import dagger.internal.DoubleCheck;
import javax.inject.Provider;

import results.ResultStore;

import state.PlayerState;

public final class ViewProvider implements
    Provider {
  /**
   * 0 to 4 mark view layouts and 5 the provider form. Only getScrollRoot branches on it in a way
   * that changes the result.
   */
  public final int layoutKind;
  public final Object root;

  public final Object container;

  public final Object dataSource;

  public final Object resultStore;

  public final Object sessionManager;

  public final Object trackList;

  public final Object queueStore;

  public final Object metadataProvider;

  public final Object playerState;

  public final Object playbackPolicy;

  /**
   * Each provider is stored in declaration order for get to read, whatever its parameter name
   * says.
   */
  public ViewProvider(
      Provider rootView,

      Provider context,

      Provider dialogView,

      Provider emptyView,

      Provider emptyViewImage,

      Provider requestPermissionLayout,

      Provider requestPermissionMessage,

      Provider requestPermissionSettingsButton,

      Provider requestStorageContextProvider,

      Provider requestPermissionToastMessage) {
    this.layoutKind = 5;
    this.root = rootView;
    this.container = context;
    this.dataSource = dialogView;
    this.resultStore = emptyView;
    this.sessionManager = emptyViewImage;
    this.trackList = requestPermissionLayout;
    this.queueStore = requestPermissionMessage;
    this.metadataProvider = requestPermissionSettingsButton;
    this.playerState = requestStorageContextProvider;
    this.playbackPolicy = requestPermissionToastMessage;
  }

  /**
   * Every branch casts root, so the result is the same for every kind. For kind 4 root is a
   * NestedScrollView, so the cast fails.
   */
  public ConstraintLayout getConstraintRoot() {
    switch (this.layoutKind) {

      case 0:
        return ((ConstraintLayout) this.root);

      case 1:
        return ((ConstraintLayout) this.root);

      default:
        return ((ConstraintLayout) this.root);
    }
  }

  /**
   * Kind 2 keeps its scroll view in dataSource because root holds the inner ConstraintLayout, and
   * for kind 4 root itself is the NestedScrollView. Kinds 0, 1 and 3 reach the default branch with
   * a ConstraintLayout in root, so the cast fails.
   */
  public NestedScrollView getScrollRoot() {
    switch (this.layoutKind) {

      case 2:
        return ((NestedScrollView) this.dataSource);

      default:
        return ((NestedScrollView) this.root);
    }
  }

  /**
   * Each call builds a new DataRepository. Eight providers are resolved right away. container and
   * metadataProvider are passed as DoubleCheck.lazy wrappers, so they are resolved only when the
   * repository asks, at most once per wrapper, and each call makes fresh wrappers.
   */
  @Override
  public Object get() {
    return new DataRepository(
          (DataClient) ((Provider) root).get(),
          DoubleCheck.lazy((Provider) container),
        (DataSource) ((Provider) dataSource).get() ,
        (ResultStore) ((Provider) resultStore).get() ,
        (SessionManager) ((Provider) sessionManager).get() ,
        (TrackList) ((Provider) trackList).get() ,
        (QueueStore) ((Provider) queueStore).get() ,
        DoubleCheck.lazy((Provider) metadataProvider),
        (PlayerState) ((Provider) playerState).get() ,
        (PlaybackPolicy) ((Provider) playbackPolicy).get() );
  }

  /**
   * In kind 4 the third argument goes to resultStore and the fourth to dataSource, the reverse of
   * how the provider form stores its third and fourth.
   */
  public ViewProvider(
          NestedScrollView root,
          NestedScrollView context,
          ImageView dialogView,
          ImageView emptyView,
          ImageView emptyViewImage,
          ImageView requestPermissionLayout,
          TextView requestPermissionMessage,
          TextView requestPermissionSettingsButton,
          TextView requestPermissionToastMessage,
          TextView requestStorageContextProvider) {
    this.layoutKind = 4;
    this.root = root;
    this.container = context;
    this.dataSource = emptyView;
    this.resultStore = dialogView;
    this.sessionManager = emptyViewImage;
    this.trackList = requestPermissionLayout;
    this.queueStore = requestPermissionMessage;
    this.metadataProvider = requestPermissionSettingsButton;
    this.playerState = requestPermissionToastMessage;
    this.playbackPolicy = requestStorageContextProvider;
  }

  /**
   * Text views 1 to 4 fill queueStore, metadataProvider, playerState and playbackPolicy, and 5 to
   * 8 fill container, dataSource, resultStore and sessionManager. The fragment_me accessors below
   * depend on this mapping; for example, getTextSettings reads container, which holds textView5.
   */
  public ViewProvider(
          ConstraintLayout rootView,
          TextView textView1,
          TextView textView2,
          TextView textView3,
          TextView textView4,
          TextView textView5,
          TextView textView6,
          TextView textView7,
          TextView textView8,
          Toolbar toolbar) {
    this.layoutKind = 3;
    this.root = rootView;
    this.queueStore = textView1;
    this.metadataProvider = textView2;
    this.playerState = textView3;
    this.playbackPolicy = textView4;
    this.container = textView5;
    this.dataSource = textView6;
    this.resultStore = textView7;
    this.sessionManager = textView8;
    this.trackList = toolbar;
  }

  /**
   * In kind 1 the inner ConstraintLayout goes to dataSource and the trailing view to container.
   */
  public ViewProvider(
          ConstraintLayout rootView,
          TextView textView1,
          TextView textView2,
          ImageView imageView,
          ConstraintLayout contentLayout,
          LinearLayout linearLayout,
          TextView textView3,
          TextView textView4,
          TextView textView5,
          View view) {
    this.layoutKind = 1;
    this.root = rootView;
    this.queueStore = textView1;
    this.metadataProvider = textView2;
    this.resultStore = imageView;
    this.dataSource = contentLayout;
    this.sessionManager = linearLayout;
    this.playerState = textView3;
    this.playbackPolicy = textView4;
    this.trackList = textView5;
    this.container = view;
  }

  /**
   * root receives the ConstraintLayout passed fifth, not the scroll view passed first;
   * getScrollRoot finds the scroll view in dataSource. The two Flows go to sessionManager and
   * trackList.
   */
  public ViewProvider(
          NestedScrollView scrollView,
          Flow firstFlow,
          Flow secondFlow,
          ImageView imageView,
          ConstraintLayout rootView,
          TextView textView1,
          TextView textView2,
          TextView textView3,
          TextView textView4,
          View view) {
    this.layoutKind = 2;
    this.dataSource = scrollView;
    this.sessionManager = firstFlow;
    this.trackList = secondFlow;
    this.resultStore = imageView;
    this.root = rootView;
    this.queueStore = textView1;
    this.metadataProvider = textView2;
    this.playerState = textView3;
    this.playbackPolicy = textView4;
    this.container = view;
  }

  /**
   * In kind 0 the EditText goes to dataSource and the ProgressBar to trackList. getEditUrl
   * therefore works for this kind, and getSecondaryView returns the progress bar as a View.
   */
  public ViewProvider(
          ConstraintLayout rootView,
          View view,
          EditText editText,
          ImageView imageView,
          LinearLayout linearLayout,
          ProgressBar progressBar,
          TextView textView1,
          TextView textView2,
          TextView textView3,
          TextView textView4) {
    this.layoutKind = 0;
    this.root = rootView;
    this.container = view;
    this.dataSource = editText;
    this.resultStore = imageView;
    this.sessionManager = linearLayout;
    this.trackList = progressBar;
    this.queueStore = textView1;
    this.metadataProvider = textView2;
    this.playerState = textView3;
    this.playbackPolicy = textView4;
  }

  // The views under their layout names, for the fragments that read them: kind 0
  // (dialog_bottom_sheet_download_via_llink), kind 2 (the format sheet) and kind 3 (fragment_me).
  public TextView getTextCancel() { return (TextView) queueStore; }
  public TextView getLabelText() { return (TextView) metadataProvider; }
  public EditText getEditUrl() { return (EditText) dataSource; }
  public View getSecondaryView() { return (View) trackList; }
  public ImageView getImageCover() { return (ImageView) resultStore; }
  public ConstraintLayout getLayoutConstraint() { return (ConstraintLayout) root; }
  /**
   * Only kind 2 stores a Flow in sessionManager. Kinds 0 and 1 keep a LinearLayout there and kind
   * 3 a TextView.
   */
  public Flow getFlowFormatsAudio() { return (Flow) sessionManager; }
  public TextView getTextTypeAudio() { return (TextView) playerState; }
  /**
   * Reads the same slot as getTextCancel and applies the same TextView cast.
   */
  public TextView getAnimationView() { return (TextView) queueStore; }
  public TextView getTextAbout() { return (TextView) metadataProvider; }
  public TextView getTextFeedback() { return (TextView) playerState; }
  public TextView getTextHowto() { return (TextView) playbackPolicy; }
  /**
   * For kind 3 this returns textView5.
   */
  public TextView getTextSettings() { return (TextView) container; }
  public TextView getTextShare() { return (TextView) dataSource; }
  /**
   * Shares resultStore with getImageCover. The slot holds an ImageView in kinds 0, 1, 2 and 4 and
   * a TextView only in kind 3.
   */
  public TextView getTextUpdate() { return (TextView) resultStore; }
  public TextView getTextUserGroup() { return (TextView) sessionManager; }
  /**
   * Only kind 3 stores a Toolbar in trackList.
   */
  public Toolbar getToolbar() { return (Toolbar) trackList; }
}
