// Stand-in for the ads SDK's internal activity-start helper.
package app.util;

import android.content.Context;
import android.content.Intent;

public final class IntentHelper {
    public static void startActivity(Context context, Intent intent) {
        context.startActivity(intent);
    }
}
