// Stand-in for the Google Mobile Ads SDK's internal flag set.
package ads;

public class Flags {
    public static final Flag<Boolean> metadataEvents = new Flag<>("video_metadata_events", false);
    public static final Flag<String> viewTagIdName = new Flag<>("content_view_tag_id", "");
}
