// Stand-in for the ads-SDK media seeker that looks for a timestamp in peeked bytes (ads-SDK internal that no served package holds).
package app.signals;

public interface Listener {
    SeekResult searchForTimestamp(ExtractorInput input, long targetTimestamp);
}
