// Stand-in for PageIndicatorView's animation type enum (not served on Maven Central).
package animation;

public enum IndicatorAnimation {
    NONE, COLOR, SCALE, WORM, SLIDE, FILL, THIN_WORM, DROP, SWAP, SCALE_DOWN
}
