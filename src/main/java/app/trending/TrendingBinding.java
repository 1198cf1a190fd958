package app.trending;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the views of a trending-list layout. kind is stored as given; both constructor paths bind
 * the same root, list and text view.
 */
public final class TrendingBinding {
    public final int kind;
    public final ConstraintLayout rootView;
    public final RecyclerView recyclerView;
    public final TextView textView;

    public TrendingBinding(ConstraintLayout constraintLayout, RecyclerView recyclerView, TextView textView, TextView textView2, int kind) {
        this.kind = kind;
        if (kind != 1) {
            this.rootView = constraintLayout;
            this.recyclerView = recyclerView;
            this.textView = textView;
            return;
        }
        this.rootView = constraintLayout;
        this.recyclerView = recyclerView;
        this.textView = textView;
    }
}
