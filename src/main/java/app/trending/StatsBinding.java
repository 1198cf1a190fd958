/*
 * Holds a ConstraintLayout root and three TextViews for a stats layout, with kind recording which
 * layout it came from; every branch here stores or returns the same fields, so kind changes no
 * result.
 */
package app.trending;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class StatsBinding {

    // Selects which layout this binding was inflated from.
    public final int kind;

    public final ConstraintLayout root;

    public final TextView titleView;

    public final TextView subtitleView;

    public final TextView valueView;

    /**
     * All three branches assign the four views identically, so any kind value, including ones
     * outside 0 to 2, gives the same binding.
     */
    public StatsBinding(ConstraintLayout root, TextView titleView, TextView subtitleView, TextView valueView, int kind) {
        this.kind = kind;
        if (kind != 1) {
            if (kind != 2) {
                this.root = root;
                this.titleView = titleView;
                this.subtitleView = subtitleView;
                this.valueView = valueView;
                return;
            }
            this.root = root;
            this.titleView = titleView;
            this.subtitleView = subtitleView;
            this.valueView = valueView;
            return;
        }
        this.root = root;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.valueView = valueView;
    }

    public ConstraintLayout getRoot() {
        switch (this.kind) {
            case 0:
                return this.root;
            case 1:
                return this.root;
            default:
                return this.root;
        }
    }
}
