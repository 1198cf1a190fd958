// Stand-in for sTooltip's Tooltip (JitPack only, not served): shows a text box next to an anchor view in the activity's content layer.
package cl.jesualex.stooltip;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Positions a TooltipView centred above the anchor view, measured in the overlay's coordinates,
 * and removes it after the given delay or, when clickToHide is set, on tap.
 */
public class Tooltip {
    public final TooltipView tooltipView;
    public final ViewGroup overlay;
    public final View refView;
    public boolean clickToHide;

    public Tooltip(Activity activity, View refView, boolean clickToHide, ViewGroup overlay) {
        this.refView = refView;
        this.clickToHide = clickToHide;
        this.overlay = overlay != null ? overlay : (ViewGroup) activity.findViewById(android.R.id.content);
        this.tooltipView = new TooltipView(activity);
    }

    /** The activity a context belongs to, or null when it belongs to none. */
    public static Activity getActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public void setPaddingT$stooltip_release(int top) {
        TextView t = getTextView();
        t.setPaddingRelative(t.getPaddingStart(), top, t.getPaddingEnd(), t.getPaddingBottom());
    }

    public void setPaddingB$stooltip_release(int bottom) {
        TextView t = getTextView();
        t.setPaddingRelative(t.getPaddingStart(), t.getPaddingTop(), t.getPaddingEnd(), bottom);
    }

    public void setPaddingS$stooltip_release(int start) {
        TextView t = getTextView();
        t.setPaddingRelative(start, t.getPaddingTop(), t.getPaddingEnd(), t.getPaddingBottom());
    }

    public void setPaddingE$stooltip_release(int end) {
        TextView t = getTextView();
        t.setPaddingRelative(t.getPaddingStart(), t.getPaddingTop(), end, t.getPaddingBottom());
    }

    public TextView getTextView() {
        return tooltipView.textView;
    }

    /** Places the box above the anchor and removes it after the given time. */
    public void show(long duration) {
        tooltipView.applyStyle();
        if (clickToHide) {
            tooltipView.setOnClickListener(v -> dismiss());
        }
        int[] anchor = new int[2];
        int[] parent = new int[2];
        refView.getLocationInWindow(anchor);
        overlay.getLocationInWindow(parent);
        tooltipView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // For example, anchor x 100, overlay x 20, anchor width 80 and box width 120 give 100 - 20
        // + (80 - 120) / 2 = 60.
        tooltipView.setX(anchor[0] - parent[0] + (refView.getWidth() - tooltipView.getMeasuredWidth()) / 2f);
        tooltipView.setY(anchor[1] - parent[1] - tooltipView.getMeasuredHeight() - tooltipView.arrowHeight);
        refView.postDelayed(this::dismiss, duration);
    }

    public void dismiss() {
        overlay.removeView(tooltipView);
    }
}
