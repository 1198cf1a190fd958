/*
 * Lets one scrollable child sit inside a ViewPager2, whichever axis the pager swipes along. On
 * each intercepted touch it finds the nearest ViewPager2 ancestor and checks whether the child can
 * scroll along the pager's orientation. Using the drag distance since the down event, it then
 * tells its ancestors whether they may intercept the gesture. Its own return value is left to
 * FrameLayout, so it only steers which view gets the gesture.
 */
package cc.elrotia.app.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.absoluteValue
import kotlin.math.sign

class NestedScrollableHost(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * Scaled movement must exceed this many pixels before any decision is made; downX and downY
     * hold the down position, so each move is measured from the gesture start rather than from the
     * previous move.
     */
    var touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    var downX = 0f
    var downY = 0f

    /**
     * Only the first child is consulted; with no children this is null, so canChildScroll reports
     * false for both directions.
     */
    private val child: View?
        get() = if (childCount > 0) getChildAt(0) else null

    // Walks up the view hierarchy to the nearest enclosing ViewPager2, if any.
    private fun parentViewPager(): ViewPager2? {
        var v: View? = parent as? View
        while (v != null && v !is ViewPager2) {
            v = v.parent as? View
        }
        return v as? ViewPager2
    }

    fun canChildScroll(orientation: Int, delta: Float): Boolean {
        // Maps a finger delta to a scroll direction: a delta of 30 (finger moving right or down)
        // gives dir -1, asking whether the content can scroll back toward its start; a delta of 0
        // gives dir 0.
        val dir = -delta.sign.toInt()
        // 0 and 1 match ViewPager2's horizontal and vertical orientation constants; any other
        // value throws.
        return when (orientation) {
            0 -> child?.canScrollHorizontally(dir) ?: false
            1 -> child?.canScrollVertically(dir) ?: false
            else -> throw IllegalArgumentException()
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val viewPager = parentViewPager() ?: return super.onInterceptTouchEvent(ev)
        val orientation = viewPager.orientation

        // If the child cannot scroll either way along the pager's axis, the pager is left fully in
        // charge.
        if (!canChildScroll(orientation, -1f) &&
            !canChildScroll(orientation, 1f)) {
            return super.onInterceptTouchEvent(ev)
        }

        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y

                // Assume the child view is scrollable for now.
                parent?.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = ev.x - downX
                val dy = ev.y - downY

                // Convert diff to scalar value.
                val scaledDx = dx.absoluteValue * if (orientation == ViewPager2.ORIENTATION_HORIZONTAL) 0.5f else 1f
                val scaledDy = dy.absoluteValue * if (orientation == ViewPager2.ORIENTATION_HORIZONTAL) 1f else 0.5f

                if (scaledDx > touchSlop || scaledDy > touchSlop) {
                    when (orientation) {
                        ViewPager2.ORIENTATION_HORIZONTAL -> {
                            // Ties keep the child here, while the vertical branch gives ties to
                            // the parent; dragging toward an edge the child has already reached
                            // also releases the gesture.
                            if (scaledDy > scaledDx) {
                                // Let the parent handle the event.
                                parent?.requestDisallowInterceptTouchEvent(false)
                            } else if (!canChildScroll(orientation, dx)) {
                                // Let the parent handle the event.
                                parent?.requestDisallowInterceptTouchEvent(false)
                            } else {
                                parent?.requestDisallowInterceptTouchEvent(true)
                            }
                        }
                        ViewPager2.ORIENTATION_VERTICAL -> {
                            if (scaledDx >= scaledDy) {
                                // Let the parent handle the event.
                                parent?.requestDisallowInterceptTouchEvent(false)
                            } else if (!canChildScroll(orientation, dy)) {
                                // Let the parent handle the event.
                                parent?.requestDisallowInterceptTouchEvent(false)
                            } else {
                                parent?.requestDisallowInterceptTouchEvent(true)
                            }
                        }
                    }
                }
            }
        }

        // Ancestor interception is set above as a side effect; the result returned here is
        // whatever FrameLayout decides.
        return super.onInterceptTouchEvent(ev)
    }
}
