// Stand-in for the Google Mobile Ads SDK's internal app environment (context and version info).
package ads;

public class AppEnvironment {
    public android.content.Context context;
    public String versionInfo;
}
