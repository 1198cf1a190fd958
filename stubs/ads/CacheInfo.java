// Stand-in for the Google Mobile Ads SDK's internal cache info counter.
package ads;

public class CacheInfo {
    public static int instanceCount;
}
