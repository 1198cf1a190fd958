// Stand-in for sTooltip's Position (JitPack only, not served): the side of the anchor the tooltip sits on.
package cl.jesualex.stooltip;

public enum Position {
    TOP
}
