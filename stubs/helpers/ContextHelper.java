// Stand-in for Play Core's internal context wrapper.
package helpers;

import android.content.Context;

public class ContextHelper {
    public final Context context;

    public ContextHelper(Context context) {
        this.context = context;
    }
}
