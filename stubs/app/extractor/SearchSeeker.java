// Stand-in for ExoPlayer's binary-search seeker converter (not public in the served ExoPlayer).
package app.extractor;

public final class SearchSeeker {
    public interface TimestampConverter {
        long toTargetTime(long timeUs);
    }
}
