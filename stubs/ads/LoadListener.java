// Stand-in for the Google Mobile Ads SDK's internal (shaded ExoPlayer) media-load listener.
package ads;

public interface LoadListener {}
