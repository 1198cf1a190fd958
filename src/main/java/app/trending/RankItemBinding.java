/*
 * Wraps an already-built rank row: its root ConstraintLayout, icon view and category text, plus an
 * int kind from the code that builds it. The constructor only stores what it is given, so the
 * caller must find the views first; null arguments are kept as they are.
 */
package app.trending;

import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of res/layout/item_rank_list.xml. kind is stored as given by the adapter that built it.
 */
public final class RankItemBinding implements ViewBinding {

    public final int kind;

    private final ConstraintLayout rootView;

    public final ImageFilterView imageRankIcon;

    public final TextView textRankCategory;

    public RankItemBinding(ConstraintLayout rootView, ImageFilterView imageRankIcon, TextView textRankCategory, int kind) {
        this.kind = kind;
        this.rootView = rootView;
        this.imageRankIcon = imageRankIcon;
        this.textRankCategory = textRankCategory;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
