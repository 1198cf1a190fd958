// Stand-in for PageIndicatorView's density helper (not served on Maven Central).
package units;

import android.content.res.Resources;

public final class Dimensions {
    public static int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
