// Stand-in for PageIndicatorView's indicator settings holder (not served on Maven Central): the values read from the view's attributes.
package model;

import animation.IndicatorAnimation;

public class IndicatorState {
    public long duration;
    public boolean autoHide;
    public IndicatorAnimation animation = IndicatorAnimation.NONE;
    public VisibilityMode visibilityMode = VisibilityMode.Off;
    public boolean autoHideAfterDelay;
    public long autoHideDelay;
    public int coverColor;
    public int textColor;
    public int dotWidth;
    public int dotHeight;
    public Orientation orientation = Orientation.HORIZONTAL;
    public float divider;
    public int dotRadius;
    public int iconResourceId;
    public boolean autoVisibility;
    public boolean singleSelection;
    public int count;
    public int selectedPosition;
    public int lastSelectedPosition;
    public int selectingPosition;

    public IndicatorAnimation getAnimation() {
        return animation;
    }
}
