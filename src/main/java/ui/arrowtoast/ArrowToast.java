/*
 * Builds a popup, hosted by a dialog, made of a content box and a triangle pointing at a screen
 * point. The constructor inflates the layout and registers an ArrowLayoutListener on the root. It
 * also creates a ToastDialog whose translucent theme follows the activity's fullscreen flag, and
 * sets defaults: point (0,0), direction bottom, no outside dismissal, background colour, full
 * width and padding. Direction, anchor and location must be set before the layout pass in which
 * the listener reads them. hide plays any hide animators together and then dismisses;
 * DismissHandler lets a queued message 1 call hide.
 */
package ui.arrowtoast;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RotateDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cc.elrotia.audiodownloader.R;

import app.download.MediaUtilsKt;
import timber.log.Timber;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ArrowToast {

    //region VIEWS
    public Context context;
    /**
     * Set to null by dismissDialog, which is why outsideTouchListener and DismissHandler check it
     * before use.
     */
    public ToastDialog dialog;
    public View rootView;
    public RelativeLayout outsideBackground;
    public LinearLayout contentLayout;
    public ImageView triangleView;

    //region animations
    public AnimatorSet showAnimator;
    public AnimatorSet hideAnimator;
    public List<Animator> showAnimatorList;
    public List<Animator> hideAnimatorList;

    /**
     * Holds the toast only through a WeakReference, so a queued message does not keep the toast
     * reachable.
     */
    public final DismissHandler dismissHandler = new DismissHandler(this);

    public int leftPadding;
    public int rightPadding;
    //endregion

    public int backgroundColor;
    /**
     * While true, hide skips the animation and dismisses at once; a message 1 resets it to false
     * before hiding.
     */
    public boolean hiding;
    // 0: top, 1: bottom, 2: left, 3: right
    public int gravity;
    //endregion

    // screen location the triangle points at
    public int[] location;

    public boolean touchToDismiss;

    // The names under which the player screen reaches the parts above.
    public View contentView;
    public LinearLayout container;
    public AnimatorSet animatorSet;
    public List<Animator> enterAnimators;
    public List<Animator> exitAnimators;
    public final DismissHandler handler = dismissHandler;

    public ArrowToast(Context context) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new RuntimeException("Must init ArrowToast in main thread!");
        }

        this.context = context;

        // The context is cast to Activity here and in isFullScreen2, so any other Context fails
        // with ClassCastException.
        View view = ((Activity) context).getLayoutInflater().inflate(R.layout.arrow_toast_layout, null);
        rootView = view;

        // The listener runs on the root's global layout, using whatever location and gravity hold
        // by then.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ArrowLayoutListener(this, view));

        outsideBackground = (RelativeLayout) view.findViewById(R.id.rlOutsideBackground);
        outsideBackground.setClickable(false);

        triangleView = (ImageView) view.findViewById(R.id.ivTriangle);
        contentLayout = (LinearLayout) view.findViewById(R.id.llContent);
        container = contentLayout;

        // dialog and listeners
        dialog = new ToastDialog(context, this.isFullScreen2() ? android.R.style.Theme_Translucent_NoTitleBar_Fullscreen : android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(view);
        dialog.setOnDismissListener(new app.base.DismissHandler(this));
        dialog.setOnShowListener(new DialogShowListener(ArrowToast.this));

        showAnimator = new AnimatorSet();
        hideAnimator = new AnimatorSet();
        showAnimatorList = new ArrayList<>();
        hideAnimatorList = new ArrayList<>();
        // These make animatorSet, enterAnimators and exitAnimators the same objects as the show
        // and hide fields, so animators added through either name land in one list.
        animatorSet = showAnimator;
        enterAnimators = showAnimatorList;
        exitAnimators = hideAnimatorList;

        leftPadding = MediaUtilsKt.dpToPx(15);
        rightPadding = MediaUtilsKt.dpToPx(15);
        hiding = false;
        int topPadding = MediaUtilsKt.dpToPx(10);

        // default location
        this.setLocation2(new int[]{0, 0});

        // triangle direction: bottom
        this.setDirection(1);

        // touch event
        touchToDismiss = false;
        outsideBackground.setOnTouchListener(null);
        outsideBackground.setBackgroundColor(Color.TRANSPARENT);

        // content
        this.setBackgroundColor(context.getResources().getColor(R.color.arrow_toast_bg));
        this.setFullWidth(true);

        int contentPaddingLeft = leftPadding;
        int contentPaddingRight = rightPadding;
        int contentPaddingTop = topPadding;
        int contentPaddingBottom = topPadding;

        if (contentLayout != null) {
            contentLayout.setPadding(contentPaddingLeft, contentPaddingTop, contentPaddingRight, contentPaddingBottom);
        }
    }

    //region helper: screen size
    public final int getAvailableHeight() {
        // Example: 2400 pixels tall with a 60 pixel status bar gives 2340; in fullscreen the full
        // 2400.
        int statusBarHeight = this.isFullScreen2() ? 0 : this.getStatusBarHeight();

        return context.getResources().getDisplayMetrics().heightPixels - statusBarHeight;
    }

    public final int getScreenWidth() {
        return this.context.getResources().getDisplayMetrics().widthPixels;
    }
    //endregion

    //region helper: status bar
    public final int getStatusBarHeight() {
        // Looks up the platform's status_bar_height dimension by name; getIdentifier returns 0
        // when no such resource exists, giving a height of 0.
        int nID = context.getResources().getIdentifier("status_bar_height", "dimen", "android");

        if (nID > 0) {
            return context.getResources().getDimensionPixelSize(nID);
        }

        return 0;
    }
    //endregion

    //region helper: window flag: fullscreen
    public boolean isFullScreen2() {
        boolean isFullScreen2 = (((Activity) context).getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN;
        Timber.Forest.d("isFullScreen(): " + isFullScreen2, new Object[0]);
        return isFullScreen2;
    }
    //endregion

    public final View.OnTouchListener outsideTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returning false below leaves the touch unconsumed, so other views still receive it.
            if (touchToDismiss && dialog != null) {
                ArrowToast.this.hide();
            }
            return false;
        }
    };

    public class ToastDialog extends Dialog {

        public ToastDialog(Context context, int theme) {
            super(context, theme);

            if (context instanceof Activity) {
                setOwnerActivity((Activity) context);
            }
        }

        @Override
        public void onBackPressed() {
            super.onBackPressed();
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        }
    }

    //region dismiss / hide dialog
    @SuppressLint("NewApi")
    public final void hide() {
        // A hide already animating returns here, so repeated calls do not start it again.
        if (hideAnimator.isRunning()) return;

        // Drops any queued message 1 so a scheduled hide cannot run after this one.
        dismissHandler.removeMessages(1);

        // The animated path needs at least one hide animator and hiding false; otherwise the
        // dialog is dismissed straight away.
        if (hideAnimator != null && hideAnimatorList != null && hideAnimatorList.size() > 0 && !hiding) {
            hideAnimator.playTogether(hideAnimatorList);
            hideAnimator.start();

            hideAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    dismissDialog();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        } else {
            dismissDialog();
        }
    }

    public final void dismissDialog() {
        // only dismiss while the activity is alive
        if (context != null && context instanceof Activity) {
            // A finishing activity skips dismissal and leaves dialog set; otherwise dialog becomes
            // null even when dismiss throws, and the exception is dropped.
            if (!((Activity) context).isFinishing()) {
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                } finally {
                    dialog = null;
                }
            }
        }
    }
    //endregion

    //region ui
    public ArrowToast setBackgroundColor(int backgroundColor) {
        // triangle
        this.backgroundColor = backgroundColor;

        // The casts expect triangleView's background to be a LayerDrawable holding a
        // RotateDrawable under R.id.shape_id, and any other drawable throws ClassCastException.
        // The content's background, set by setDirection, must be a GradientDrawable.
        LayerDrawable bgDrawable = (LayerDrawable) triangleView.getBackground();
        RotateDrawable r = (RotateDrawable) bgDrawable.findDrawableByLayerId(R.id.shape_id);
        GradientDrawable homeStackShape = (GradientDrawable) r.getDrawable();
        if (homeStackShape != null) {
            homeStackShape.setColor(backgroundColor);
        } else {
            Toast.makeText(context, "shape is null", Toast.LENGTH_SHORT).show();
        }

        // content
        GradientDrawable shape_bg = (GradientDrawable) contentLayout.getBackground();
        if (shape_bg != null) {
            shape_bg.setColor(backgroundColor);
        }

        return this;
    }
    //endregion

    //region align
    // falls back to bottom (1) if the value is out of range
    public ArrowToast setArrowDirection(int gravity) {
        return setDirection(gravity);
    }

    public boolean getTouchOutsideDismiss() {
        return touchToDismiss;
    }

    public void setTouchOutsideDismiss(boolean touchOutsideDismiss) {
        touchToDismiss = touchOutsideDismiss;
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    /**
     * Values other than 0 to 3 become 1, so gravity 7 shows the bottom triangle. Each call
     * replaces both backgrounds, then recomputes the point and colour that depend on them.
     */
    public ArrowToast setDirection(int gravity) {
        if ((gravity != 1 &&
                gravity != 0 &&
                gravity != 2 &&
                gravity != 3)) {
            gravity = 1;
        }

        this.gravity = gravity;

        // triangle
        switch (this.gravity) {
            case 2:
                triangleView.setBackgroundResource(R.drawable.triangle_left);
                break;
            case 3:
                triangleView.setBackgroundResource(R.drawable.triangle_right);
                break;
            case 1:
                triangleView.setBackgroundResource(R.drawable.triangle_bottom);
                break;
            case 0:
                triangleView.setBackgroundResource(R.drawable.triangle_top);
                break;
        }

        // setBackgroundResource installs new drawables, discarding any colour set earlier.
        contentLayout.setBackgroundResource(R.drawable.round_corner_bg);

        // anchorView's initializer runs before the constructor body, so the constructor's call
        // skips this. Location is re-derived because the anchor edge used depends on gravity.
        if (this.anchorView != null) {
            this.setAnchorView(anchorView);
        }
        // Needed because the new triangle and content drawables replaced the coloured ones.
        this.setBackgroundColor(backgroundColor);

        return this;
    }

    public ArrowToast setLocation2(int[] location) {
        Timber.Forest.d("setLocation() called with: location X = [" + location[0] + "], location Y = [" + location[1] + "]", new Object[0]);
        // The array is stored, not copied, so later writes to it by the caller change what the
        // listener reads.
        this.location = location;

        return this;
    }

    /**
     * Picks the anchor edge facing the toast: left edge middle for 2, right edge middle for 3,
     * bottom edge middle for 1, top edge middle for 0. Example: anchor at (100, 400), 200 by 80,
     * gravity 1 gives (200, 480). Sizes are 0 until the anchor has been laid out; a null anchor
     * changes nothing.
     */
    public ArrowToast setAnchorView(View anchor) {
        if (anchor != null) {
            this.anchorView = anchor;
            int[] locationOnScreen = new int[2];
            anchor.getLocationOnScreen(locationOnScreen);
            switch (this.gravity) {
                case 2:
                    locationOnScreen[1] = locationOnScreen[1] + anchor.getHeight() / 2;
                    break;
                case 3:
                    locationOnScreen[0] = locationOnScreen[0] + anchor.getWidth();
                    locationOnScreen[1] = locationOnScreen[1] + anchor.getHeight() / 2;
                    break;
                case 1:
                    locationOnScreen[0] = locationOnScreen[0] + anchor.getWidth() / 2;
                    locationOnScreen[1] = locationOnScreen[1] + anchor.getHeight();
                    break;
                case 0:
                    locationOnScreen[0] = locationOnScreen[0] + anchor.getWidth() / 2;
                    break;
            }
            this.setLocation2(locationOnScreen);
        }
        return this;
    }
    //endregion

    //region size
    public ArrowToast setFullWidth(boolean fullWidth) {
        ViewGroup.LayoutParams param = contentLayout.getLayoutParams();
        param.width = !fullWidth ? android.view.ViewGroup.LayoutParams.WRAP_CONTENT : android.view.ViewGroup.LayoutParams.MATCH_PARENT;
        contentLayout.setLayoutParams(param);
        return this;
    }
    //endregion

    public View anchorView = null;

    /**
     * Runs on the looper of the thread that built it, hiding the toast if it still exists and its
     * dialog is showing.
     */
    public static class DismissHandler extends Handler {

        /**
         * the reference to the host class
         */
        public WeakReference<ArrowToast> toastRef;

        public DismissHandler(ArrowToast toast) {
            toastRef = new WeakReference<>(toast);
        }

        @Override
        public void handleMessage(Message msg) {
            ArrowToast toast = toastRef.get();
            if (toast == null) return;

            // 1: hide
            if (msg.what == 1) {
                // Clears hiding first so hide takes the animated path when hide animators exist.
                toast.hiding = false;
                Dialog dialog = toast.dialog;
                if (dialog != null && dialog.isShowing()) {
                    toast.hide();
                }
            }
        }
    }
}
