// Stand-in for the Google Mobile Ads SDK's internal (shaded ExoPlayer) media format.
package ads;

public class VideoFormat {
    public float frameRate;
    public int bitRate;
    public int width;
    public int height;
    public String mimeType;
    public String sampleMimeType;
    public String codecs;
}
