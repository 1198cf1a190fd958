// Stand-in for the Google Mobile Ads SDK's internal video-player listener.
package ads;

public interface VideoListener {}
