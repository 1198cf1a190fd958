/*
 * Positions an ArrowToast's triangle and content box after a layout pass, when view sizes are
 * known. It reads the target point and direction from the toast's location and gravity. It centres
 * the triangle on that point, puts the content on the side gravity names, then centres the content
 * on the triangle along the other axis, pinning it to a margin when half of it would not fit. It
 * then unregisters itself, so it positions only once.
 */
package ui.arrowtoast;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import timber.log.Timber;

public class ArrowLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final ArrowToast toast;

    // the inflated root view of the toast
    public final View anchor;

    /**
     * anchor must be the view whose tree observer this listener was added to, because the last
     * step removes it from that observer.
     */
    public ArrowLayoutListener(ArrowToast arrowToast, View anchor) {
        toast = arrowToast;
        this.anchor = anchor;
    }

    @Override
    public void onGlobalLayout() {
        //A. triangle
        int[] location = this.toast.location;

        // no status bar offset in fullscreen mode
        boolean isFullScreen = this.toast.isFullScreen2();
        // location holds screen coordinates, so outside fullscreen the status bar height is taken
        // off Y, matching getAvailableHeight in ArrowToast.
        float top = isFullScreen ? 0.0f : this.toast.getStatusBarHeight();

        ArrowToast toast = this.toast;
        // Example: location (500, 800), triangle 40 by 20, status bar 60: X = 500 - 20 = 480 and Y
        // = 800 - 10 - 60 = 730, so the triangle's centre lands on the point.
        toast.triangleView.setX((float) (location[0] - (toast.triangleView.getWidth() >> 1)));
        toast.triangleView.setY((float) ((location[1] - (toast.triangleView.getHeight() >> 1)) - top));

        Timber.Forest.d("relocation() called with triangle Y = [" + (location[1] - (this.toast.triangleView.getHeight() / 2) - top) + "]location[1]: " + location[1] + ", triangle height/2 = [" + (this.toast.triangleView.getHeight() / 2) + "], status bar = " + top, new Object[0]);

        //B: content
        //1. position along the arrow direction (0: top, 1: bottom, 2: left, 3: right)
        int contentX = 0;
        int contentY = 0;
        // Gravity 0 to 3 mean top, bottom, left, right; any other value leaves the content where
        // the layout put it on this axis.
        switch (this.toast.gravity) {
            case 1:
                toast = this.toast;
                toast.contentLayout.setY((float) ((location[1] - (toast.triangleView.getHeight() >> 1)) - top + this.toast.triangleView.getHeight()));
                break;
            case 3:
                toast = this.toast;
                toast.contentLayout.setX((float) (location[0] + (toast.triangleView.getWidth() >> 1)));
                break;
            case 2:
                toast = this.toast;
                toast.contentLayout.setX((float) ((location[0] - toast.contentLayout.getWidth()) - (toast.triangleView.getWidth() >> 1)));
                break;
            case 0:
                toast = this.toast;
                toast.contentLayout.setY((float) (((location[1] - toast.contentLayout.getHeight()) - top) - (toast.triangleView.getHeight() >> 1)));
                break;
        }

        //2. center the content on the triangle, kept inside the screen bounds
        RelativeLayout.LayoutParams contentLayoutParams = (RelativeLayout.LayoutParams) this.toast.contentLayout.getLayoutParams();
        switch (this.toast.gravity) {
            case 1:
            case 0:
                int originContentY = (int) (this.toast.triangleView.getX() + (this.toast.triangleView.getWidth() / 2));
                int originContentWidth = this.toast.contentLayout.getWidth();
                int rightSpace = this.toast.getScreenWidth() - originContentY;
                int leftSpace = this.toast.getScreenWidth() - rightSpace;
                leftSpace -= contentLayoutParams.leftMargin;
                rightSpace -= contentLayoutParams.rightMargin;

                // Example: screen 1080, content 400, no margins. Centre 540 fits both sides,
                // giving X = 340; centre 100 leaves only 100 on the left, so X = leftMargin = 0;
                // centre 1000 leaves 80 on the right, so X = 1080 - 400 = 680.
                if (originContentWidth / 2 > leftSpace || originContentWidth / 2 > rightSpace) {
                    if (leftSpace <= rightSpace) {
                        contentY = contentLayoutParams.leftMargin;
                    } else {
                        contentY = this.toast.getScreenWidth() - (originContentWidth + contentLayoutParams.rightMargin);
                    }
                } else {
                    contentY = originContentY - (originContentWidth / 2);
                }
                this.toast.contentLayout.setX(contentY);
                break;
            case 3:
            case 2:
                // Same rule on the vertical axis, using the triangle's centre Y and
                // getAvailableHeight: with 1800 available and content 300, centre 900 gives Y =
                // 750 and centre 100 pins Y to topMargin.
                originContentY = (int) (this.toast.triangleView.getY() + (this.toast.triangleView.getHeight() / 2));
                int originContentHeight = this.toast.contentLayout.getHeight();
                int bottomSpace = this.toast.getAvailableHeight() - originContentY;
                int topSpace = originContentY;
                topSpace -= contentLayoutParams.topMargin;
                bottomSpace -= contentLayoutParams.bottomMargin;

                if (originContentHeight / 2 > topSpace || originContentHeight / 2 > bottomSpace) {
                    if (topSpace <= bottomSpace) {
                        contentX = contentLayoutParams.topMargin;
                    } else {
                        contentX = this.toast.getAvailableHeight() - (originContentHeight + contentLayoutParams.topMargin);
                    }
                } else {
                    contentX = originContentY - (originContentHeight / 2);
                }
                this.toast.contentLayout.setY(contentX);
                break;
        }
        // Left registered, this would run again on every later layout of the tree.
        anchor.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
