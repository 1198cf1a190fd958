// Stand-in for the Play services internal logging API.
package logging;

import com.google.android.gms.common.api.Api;

import clientcore.LoggingOptions;

public class LoggingApi {
    public static Api<LoggingOptions> api;
}
