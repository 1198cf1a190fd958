// Stand-in for sTooltip's TooltipView (JitPack only, not served): a rounded, coloured box around the text.
package cl.jesualex.stooltip;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TooltipView extends FrameLayout {
    public final TextView textView;
    public int corner;
    public int arrowHeight;
    public int arrowWidth;
    public Position position = Position.TOP;
    private int color;

    public TooltipView(Context context) {
        super(context);
        textView = new TextView(context);
        addView(textView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    public void setColor(int color) {
        this.color = color;
    }

    /** Draws the box with the colour and corner set so far. */
    void applyStyle() {
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        background.setCornerRadius(corner);
        setBackground(background);
    }
}
