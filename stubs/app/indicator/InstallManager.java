// Stand-in for Play Core's internal app-update service client.
package app.indicator;

import android.content.Context;

public class InstallManager {
    public final Context context;
    public final DirectorySizeCalculator storage;

    public InstallManager(Context context, DirectorySizeCalculator storage) {
        this.context = context;
        this.storage = storage;
    }
}
