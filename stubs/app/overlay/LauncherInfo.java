// Stand-in for the ads SDK's internal ad-launcher intent info.
package app.overlay;

public final class LauncherInfo {
    public boolean useActivityContext;
    public Object data;
}
