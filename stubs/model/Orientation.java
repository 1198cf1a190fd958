// Stand-in for PageIndicatorView's indicator orientation (not served on Maven Central).
package model;

public enum Orientation {
    HORIZONTAL, VERTICAL
}
