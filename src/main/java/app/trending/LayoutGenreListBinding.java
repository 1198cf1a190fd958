// Generated-shape view binding for res/layout/layout_genre_list.xml.
package app.trending;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cc.elrotia.audiodownloader.R;

/**
 * Holds the root, a RecyclerView and a TextView for one layout_genre_list layout.
 */
public final class LayoutGenreListBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final RecyclerView listGenre;

  public final TextView textGenreMore;

  /**
   * Stores the arguments as given, with no null checks; bind() does the checking.
   */
  public LayoutGenreListBinding(ConstraintLayout rootView, RecyclerView listGenre, TextView textGenreMore) {
    this.rootView = rootView;
    this.listGenre = listGenre;
    this.textGenreMore = textGenreMore;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attaching, so the root gets no parent LayoutParams from its XML.
   */
  public static LayoutGenreListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutGenreListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so bind() gets the layout root even when attachToParent is true; a null
    // parent in that case throws at addView.
    View root = inflater.inflate(R.layout.layout_genre_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up list_genre, then text_genre_more, and throws for the first one not found.
   */
  public static LayoutGenreListBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A null result breaks out with id left on the failed lookup, which the code after the block
    // reports.
    missingId: {
      id = R.id.list_genre;
      RecyclerView listGenre = ViewBindings.findChildViewById(rootView, id);
      if (listGenre == null) {
        break missingId;
      }

      id = R.id.text_genre_more;
      TextView textGenreMore = ViewBindings.findChildViewById(rootView, id);
      if (textGenreMore == null) {
        break missingId;
      }

      // Both views were found; the root is cast to ConstraintLayout, which throws if it is another
      // type.
      return new LayoutGenreListBinding((ConstraintLayout) rootView, listGenre, textGenreMore);
    }
    // For example, a root without text_genre_more passes the first lookup and the message names
    // text_genre_more.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
