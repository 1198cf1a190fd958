// Stand-in for the Google Mobile Ads SDK's internal (shaded ExoPlayer) media period id.
package ads;

public class PeriodId {
    public int adGroupIndex = -1;

    public boolean isAd() {
        return adGroupIndex != -1;
    }
}
