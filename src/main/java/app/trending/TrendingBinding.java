/*
 * Binds the trending list layout. inflate creates the layout, checks that its list_trending
 * RecyclerView exists, and returns an object holding the root and that list, with no text view.
 */
package app.trending;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import cc.elrotia.audiodownloader.R;

public final class TrendingBinding {
    public final int kind;
    public final ConstraintLayout rootView;
    public final RecyclerView recyclerView;
    public final TextView textView;

    /**
     * Both branches assign the same three views, so kind changes no field and is only kept as
     * given.
     */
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

    /** Binds res/layout/layout_trending_list.xml: its root and list_trending (no text views). */
    public static TrendingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout root rather than the parent;
        // attaching is done by hand below.
        View root = inflater.inflate(R.layout.layout_trending_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        RecyclerView list = ViewBindings.findChildViewById(root, R.id.list_trending);
        // A layout without the list fails at once with the resource name in the message.
        if (list == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.list_trending)));
        }
        return new TrendingBinding((ConstraintLayout) root, list, null, null, 0);
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public RecyclerView getListTrending() {
        return recyclerView;
    }
}
