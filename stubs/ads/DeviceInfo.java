// Stand-in for the Google Mobile Ads SDK's internal device info.
package ads;

public class DeviceInfo {
    public static int sdkVersion = android.os.Build.VERSION.SDK_INT;
}
