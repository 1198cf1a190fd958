// Stand-in for the Google Mobile Ads SDK's internal (shaded ExoPlayer) media loader.
package ads;

public class MediaLoader {
    public LoadListener listener;
}
