// Stand-in for the measurement SDK's internal current-screen info.
package measurement;

public class ScreenInfo {
    public long id;
    public String name;
    public String className;
}
