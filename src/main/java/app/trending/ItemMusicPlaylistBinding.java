// Generated-shape view binding shared by the layouts res/layout/item_music_playlist.xml, res/layout/fragment_search_use.xml.
package app.trending;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cc.elrotia.audiodownloader.R;

/**
 * One binding class for several layouts: each constructor binds one of them, and the fields of
 * the other layouts stay null.
 */
public final class ItemMusicPlaylistBinding implements ViewBinding {
  /**
   * Typed as plain View because the two constructors take different root types, ConstraintLayout
   * and NestedScrollView.
   */
  private final View rootView;

  /**
   * Non-final, so a constructor can leave it unset; this also means any code holding the binding
   * can overwrite it after construction.
   */
  public ImageView itemImageCover;

  public TextView itemTextDuration;

  public TextView itemTextTitle;

  public RelativeLayout layoutNumber;

  public NestedScrollView scrollSearchUse;

  public ImageView searchDownloadImg1;

  public ImageView searchDownloadImg2;

  public ImageView searchDownloadImg3;

  public TextView searchDownloadTitle1;

  public TextView searchDownloadTitle2;

  public TextView searchTitle3;

  public TextView textArtist;

  public TextView textAuthor;

  public TextView textNumber;

  public TextView textSongName;

  public TextView textViewCount;

  /** Binds res/layout/item_music_playlist.xml. */
  public ItemMusicPlaylistBinding(ConstraintLayout rootView, ImageView itemImageCover, TextView itemTextDuration, TextView itemTextTitle, RelativeLayout layoutNumber, TextView textArtist, TextView textAuthor, TextView textNumber, TextView textSongName, TextView textViewCount) {
    // Only bind() calls this constructor within this class, and only after all nine lookups have
    // succeeded.
    this.rootView = rootView;
    this.itemImageCover = itemImageCover;
    this.itemTextDuration = itemTextDuration;
    this.itemTextTitle = itemTextTitle;
    this.layoutNumber = layoutNumber;
    this.textArtist = textArtist;
    this.textAuthor = textAuthor;
    this.textNumber = textNumber;
    this.textSongName = textSongName;
    this.textViewCount = textViewCount;
  }

  /** Binds res/layout/fragment_search_use.xml. */
  public ItemMusicPlaylistBinding(NestedScrollView rootView, NestedScrollView scrollSearchUse, ImageView searchDownloadImg1, ImageView searchDownloadImg2, ImageView searchDownloadImg3, TextView searchDownloadTitle1, TextView searchDownloadTitle2, TextView searchTitle3) {
    // Nothing in this class calls this constructor: inflate() and bind() handle only
    // item_music_playlist, so for fragment_search_use the caller must find the views itself and
    // pass them in.
    this.rootView = rootView;
    this.scrollSearchUse = scrollSearchUse;
    this.searchDownloadImg1 = searchDownloadImg1;
    this.searchDownloadImg2 = searchDownloadImg2;
    this.searchDownloadImg3 = searchDownloadImg3;
    this.searchDownloadTitle1 = searchDownloadTitle1;
    this.searchDownloadTitle2 = searchDownloadTitle2;
    this.searchTitle3 = searchTitle3;
  }

  /**
   * Returns whichever root the chosen constructor stored, as a plain View; a caller that needs the
   * concrete layout type must cast it.
   */
  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and attachToParent false.
   */
  public static ItemMusicPlaylistBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemMusicPlaylistBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Always inflates item_music_playlist, never fragment_search_use, so a binding built this way
    // has all the search-use fields null.
    View root = inflater.inflate(R.layout.item_music_playlist, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the nine item_music_playlist ids in order; passing a fragment_search_use root here
   * throws at the first of those ids that it lacks.
   */
  public static ItemMusicPlaylistBinding bind(View rootView) {
    int id;
    // When a lookup returns null, control leaves this block with id still naming the view that was
    // not found.
    missingId: {
      id = R.id.item_image_cover;
      ImageView itemImageCover = ViewBindings.findChildViewById(rootView, id);
      if (itemImageCover == null) {
        break missingId;
      }

      id = R.id.item_text_duration;
      TextView itemTextDuration = ViewBindings.findChildViewById(rootView, id);
      if (itemTextDuration == null) {
        break missingId;
      }

      id = R.id.item_text_title;
      TextView itemTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTextTitle == null) {
        break missingId;
      }

      id = R.id.layout_number;
      RelativeLayout layoutNumber = ViewBindings.findChildViewById(rootView, id);
      if (layoutNumber == null) {
        break missingId;
      }

      id = R.id.text_artist;
      TextView textArtist = ViewBindings.findChildViewById(rootView, id);
      if (textArtist == null) {
        break missingId;
      }

      id = R.id.text_author;
      TextView textAuthor = ViewBindings.findChildViewById(rootView, id);
      if (textAuthor == null) {
        break missingId;
      }

      id = R.id.text_number;
      TextView textNumber = ViewBindings.findChildViewById(rootView, id);
      if (textNumber == null) {
        break missingId;
      }

      id = R.id.text_song_name;
      TextView textSongName = ViewBindings.findChildViewById(rootView, id);
      if (textSongName == null) {
        break missingId;
      }

      id = R.id.text_view_count;
      TextView textViewCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewCount == null) {
        break missingId;
      }

      // The cast means bind() also throws a ClassCastException for a root that holds all nine ids
      // but is not a ConstraintLayout.
      return new ItemMusicPlaylistBinding((ConstraintLayout) rootView, itemImageCover, itemTextDuration, itemTextTitle, layoutNumber, textArtist, textAuthor, textNumber, textSongName, textViewCount);
    }
    // For example, a root lacking only text_number passes six lookups, breaks at the seventh, and
    // the message names text_number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
