// Stand-in for the Play services internal logging API options.
package clientcore;

import com.google.android.gms.common.api.Api;

public class LoggingOptions implements Api.ApiOptions {}
