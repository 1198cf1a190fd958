// Stand-in for the ads SDK's internal ad launcher; no ad is ever launched here.
package app.launch;

import android.content.Context;

import app.overlay.LauncherInfo;

public final class AdLauncher {
    public static boolean launch(Context context, LauncherInfo info, Object target, Object data) {
        return false;
    }
}
