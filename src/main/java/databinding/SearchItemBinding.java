package databinding;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of a search-history row: res/layout/item_search2_history.xml (kind 0, button is
 * button_menu) or res/layout/item_search_history.xml (kind 1, button is item_button_delete).
 */
public final class SearchItemBinding implements ViewBinding {

    // Selects which layout this binding was inflated from.
    public final int kind;

    private final ConstraintLayout rootView;

    public final ImageButton button;

    public final ImageView itemImageFavicon;

    public final TextView itemTextTitle;

    public final TextView itemTextUrl;

    public SearchItemBinding(ConstraintLayout rootView, ImageButton button, ImageView itemImageFavicon,
            TextView itemTextTitle, TextView itemTextUrl, int kind) {
        this.kind = kind;
        this.rootView = rootView;
        this.button = button;
        this.itemImageFavicon = itemImageFavicon;
        this.itemTextTitle = itemTextTitle;
        this.itemTextUrl = itemTextUrl;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
