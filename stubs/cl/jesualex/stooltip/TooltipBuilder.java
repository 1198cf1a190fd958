// Stand-in for sTooltip's TooltipBuilder (JitPack only, not served): holds the tooltip being set up.
package cl.jesualex.stooltip;

public class TooltipBuilder {
    public final Tooltip tooltip;

    public TooltipBuilder(Tooltip tooltip) {
        this.tooltip = tooltip;
    }

    public TooltipBuilder padding(int left, int top, int right, int bottom) {
        tooltip.getTextView().setPadding(left, top, right, bottom);
        return this;
    }
}
