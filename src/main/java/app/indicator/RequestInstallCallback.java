/*
 * Holds what an install-request callback needs: the InstallManager, a task source, the package
 * name and a Logger tagged OnRequestInstallCallback.
 */
package app.indicator;

import common.CallbackBase;
import log.Logger;

public final class RequestInstallCallback 
extends CallbackBase 
{

    public final InstallManager manager;
    public final com.google.android.play.core.tasks.i taskSource;
    public final String packageName;
    public final InstallManager listenerManager;
    public final Logger callback;

    public RequestInstallCallback(InstallManager manager, com.google.android.play.core.tasks.i taskSource, String packageName) {
        super();
        this.manager= manager;

        this.callback= new Logger("OnRequestInstallCallback", 2);
        // listenerManager and manager get the same reference, so both final fields name one
        // InstallManager.
        this.listenerManager= manager;
        this.taskSource= taskSource;
        this.packageName= packageName;
    }
}
