// Stand-in for the measurement SDK's internal app info parcel.
package measurement;

public class AppInfo {
    public String packageName;
}
