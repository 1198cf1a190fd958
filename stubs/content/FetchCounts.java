// Stand-in for the Google Mobile Ads SDK's internal content-fetch counts.
package content;

public class FetchCounts {
    public int viewCount;
    public int textCount;
}
