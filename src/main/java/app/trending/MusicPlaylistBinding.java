// Generated-shape view binding shared by the layouts res/layout/fragment_music_playlist.xml, res/layout/fragment_download.xml, res/layout/fragment_playlist_detail.xml, res/layout/fragment_feedback.xml.
package app.trending;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cc.elrotia.audiodownloader.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * One binding class for several layouts: each constructor binds one of them, and the fields of
 * the other layouts stay null.
 */
public final class MusicPlaylistBinding implements ViewBinding {
  /**
   * Typed as plain View because the constructors take either a CoordinatorLayout or a
   * ConstraintLayout root.
   */
  private final View rootView;

  /**
   * Fields are non-final; which ones are non-null depends on which of the four constructors ran,
   * and several hold the same view under a second name.
   */
  public AppBarLayout appBar;

  public TextView btnPlayAll;

  public CollapsingToolbarLayout collapsingLayout;

  public EditText editUserEmail;

  public EditText editUserQuestion;

  public TextView errorMessage;

  public ImageView imageCover;

  public ImageView imgAddSong;

  public ImageView imgError;

  public ImageView imgFeedback;

  public ConstraintLayout layoutNetworkError;

  public ConstraintLayout layoutNoContent;

  public ConstraintLayout layoutPlayAll;

  public ConstraintLayout layoutSubmitContainer;

  public LinearLayout layoutToolbar;

  public RecyclerView list;

  /** The list under the name its callers use. */
  public RecyclerView listView;

  /**
   * Set only by the music playlist constructor; the download and detail constructors put their
   * RecyclerView in list and listView instead.
   */
  public RecyclerView listPlaylist;

  /**
   * Typed View because it holds a ProgressBar in the music playlist layout and a RelativeLayout in
   * the download and detail layouts.
   */
  public View progress;

  /** The progress view under the name its callers use. */
  public View progressBar;

  public ConstraintLayout questionTitle;

  /** Views of the playlist detail screen under the names its callers use (no-content layout,
   * play-all bar, add-song text and image); contentLayout is the network error layout of the
   * music playlist layout. */
  public ConstraintLayout contentLayout;

  /**
   * Set only by the detail constructor, where it is the same ConstraintLayout as layoutPlayAll.
   */
  public ConstraintLayout coordinator;

  /** Views of the downloads screen under the names its callers use. */
  public RecyclerView recyclerView;

  /**
   * swipeRefresh and swipe hold the same SwipeRefreshLayout when the download constructor runs; no
   * other constructor sets either of them.
   */
  public SwipeRefreshLayout swipeRefresh;

  /**
   * The same object as layoutNoContent for the download layout; it is null for the other three
   * layouts.
   */
  public ConstraintLayout layoutOfNoData;

  /**
   * clearButton and backButton are found by findViewById in the download constructor rather than
   * passed in, so they are null when the root has no view with that id.
   */
  public View clearButton;

  public View backButton;

  /**
   * errorTitle and coverImage are set only by the detail constructor, as second names for
   * textAddSong and imgAddSong.
   */
  public TextView errorTitle;

  public ImageView coverImage;

  public TextView submitBtn;

  public SwipeRefreshLayout swipe;

  public TextView textAddSong;

  public TextView textErrorMessage1;

  public TextView textErrorMessage2;

  public TextView textFeedbackDesc;

  public TextView textGotoHome;

  /**
   * Together with rootView, this is the only field that all four constructors set.
   */
  public Toolbar toolbar;

  public TextView tvEmailContent;

  public TextView tvEmailTitle;

  public TextView tvFeedbackCount;

  public TextView tvQuestionContent;

  /** Binds res/layout/fragment_music_playlist.xml. */
  public MusicPlaylistBinding(CoordinatorLayout rootView, AppBarLayout appBar, CollapsingToolbarLayout collapsingLayout, TextView errorMessage, ImageView imageCover, ConstraintLayout layoutNetworkError, RecyclerView listPlaylist, ProgressBar progress, Toolbar toolbar) {
    // bind() calls this after all eight lookups succeed; the constructor also fills contentLayout
    // and progressBar as second names for the same views.
    this.rootView = rootView;
    this.appBar = appBar;
    this.collapsingLayout = collapsingLayout;
    this.errorMessage = errorMessage;
    this.imageCover = imageCover;
    this.layoutNetworkError = layoutNetworkError;
    this.contentLayout = layoutNetworkError;
    this.listPlaylist = listPlaylist;
    this.progress = progress;
    this.progressBar = progress;
    this.toolbar = toolbar;
  }

  /** Binds res/layout/fragment_download.xml. */
  public MusicPlaylistBinding(ConstraintLayout rootView, TextView btnPlayAll, ImageView imgError, ConstraintLayout layoutNoContent, ConstraintLayout layoutPlayAll, LinearLayout layoutToolbar, RecyclerView list, RelativeLayout progress, SwipeRefreshLayout swipe, TextView textErrorMessage1, TextView textErrorMessage2, TextView textGotoHome, Toolbar toolbar) {
    // Nothing in this class calls this constructor; the caller supplies views it has already found
    // in fragment_download.
    this.rootView = rootView;
    this.recyclerView = list;
    this.swipeRefresh = swipe;
    this.layoutOfNoData = layoutNoContent;
    // findViewById returns null rather than throwing when no view has the id, so these two fields
    // carry no non-null guarantee.
    this.clearButton = rootView.findViewById(R.id.clear_button);
    this.backButton = rootView.findViewById(R.id.back_button);
    this.btnPlayAll = btnPlayAll;
    this.imgError = imgError;
    this.layoutNoContent = layoutNoContent;
    this.layoutPlayAll = layoutPlayAll;
    this.layoutToolbar = layoutToolbar;
    this.list = list;
    // list and listView are the same RecyclerView, so an adapter set through either is seen
    // through both.
    this.listView = list;
    this.progress = progress;
    this.progressBar = progress;
    this.swipe = swipe;
    this.textErrorMessage1 = textErrorMessage1;
    this.textErrorMessage2 = textErrorMessage2;
    this.textGotoHome = textGotoHome;
    this.toolbar = toolbar;
  }

  /** Binds res/layout/fragment_playlist_detail.xml. */
  public MusicPlaylistBinding(ConstraintLayout rootView, TextView btnPlayAll, ImageView imgAddSong, ImageView imgError, ConstraintLayout layoutNoContent, ConstraintLayout layoutPlayAll, LinearLayout layoutToolbar, RecyclerView list, RelativeLayout progress, TextView textAddSong, TextView textErrorMessage1, TextView textErrorMessage2, Toolbar toolbar) {
    // Fills the same shared fields as the download constructor but none of the swipe or clear and
    // back fields, and adds the add-song views and four aliases.
    this.rootView = rootView;
    this.btnPlayAll = btnPlayAll;
    this.imgAddSong = imgAddSong;
    this.imgError = imgError;
    this.layoutNoContent = layoutNoContent;
    this.layoutPlayAll = layoutPlayAll;
    this.layoutToolbar = layoutToolbar;
    this.list = list;
    this.listView = list;
    this.progress = progress;
    this.progressBar = progress;
    this.textAddSong = textAddSong;
    this.textErrorMessage1 = textErrorMessage1;
    this.textErrorMessage2 = textErrorMessage2;
    this.toolbar = toolbar;
    this.contentLayout = layoutNoContent;
    // coordinator is the play-all ConstraintLayout here; no other constructor sets it.
    this.coordinator = layoutPlayAll;
    this.errorTitle = textAddSong;
    this.coverImage = imgAddSong;
  }

  /** Binds res/layout/fragment_feedback.xml. */
  public MusicPlaylistBinding(ConstraintLayout rootView, EditText editUserEmail, EditText editUserQuestion, ImageView imgFeedback, ConstraintLayout layoutSubmitContainer, ConstraintLayout questionTitle, TextView submitBtn, TextView textFeedbackDesc, Toolbar toolbar, TextView tvEmailContent, TextView tvEmailTitle, TextView tvFeedbackCount, TextView tvQuestionContent) {
    // Sets no alias fields, so listView, progressBar, contentLayout and the download-screen names
    // stay null for the feedback layout.
    this.rootView = rootView;
    this.editUserEmail = editUserEmail;
    this.editUserQuestion = editUserQuestion;
    this.imgFeedback = imgFeedback;
    this.layoutSubmitContainer = layoutSubmitContainer;
    this.questionTitle = questionTitle;
    this.submitBtn = submitBtn;
    this.textFeedbackDesc = textFeedbackDesc;
    this.toolbar = toolbar;
    this.tvEmailContent = tvEmailContent;
    this.tvEmailTitle = tvEmailTitle;
    this.tvFeedbackCount = tvFeedbackCount;
    this.tvQuestionContent = tvQuestionContent;
  }

  /**
   * Returns the root stored by whichever constructor ran; a cast is needed for its concrete type.
   */
  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates fragment_music_playlist with no parent and no attaching.
   */
  public static MusicPlaylistBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MusicPlaylistBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Only fragment_music_playlist is inflated here; the other three layouts need their own
    // inflation and a direct constructor call.
    View root = inflater.inflate(R.layout.fragment_music_playlist, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the eight fragment_music_playlist ids in order and throws naming the first one missing;
   * it never builds a binding for the other three layouts.
   */
  public static MusicPlaylistBinding bind(View rootView) {
    int id;
    // id tracks the current lookup, so a break leaves the failing id in it; for example, a root
    // lacking only progress passes six lookups and the message names progress.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.collapsing_layout;
      CollapsingToolbarLayout collapsingLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingLayout == null) {
        break missingId;
      }

      id = R.id.error_message;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.image_cover;
      ImageView imageCover = ViewBindings.findChildViewById(rootView, id);
      if (imageCover == null) {
        break missingId;
      }

      id = R.id.layout_network_error;
      ConstraintLayout layoutNetworkError = ViewBindings.findChildViewById(rootView, id);
      if (layoutNetworkError == null) {
        break missingId;
      }

      id = R.id.list_playlist;
      RecyclerView listPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (listPlaylist == null) {
        break missingId;
      }

      id = R.id.progress;
      // Found as a ProgressBar here, then stored in the View-typed progress and progressBar
      // fields.
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // A root that holds all eight ids but is not a CoordinatorLayout throws a ClassCastException
      // at this cast.
      return new MusicPlaylistBinding((CoordinatorLayout) rootView, appBar, collapsingLayout, errorMessage, imageCover, layoutNetworkError, listPlaylist, progress, toolbar);
    }
    // Turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
