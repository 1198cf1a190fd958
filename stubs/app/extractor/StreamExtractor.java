// Stand-in for an ExoPlayer-internal extractor type (SDK internal).
package app.extractor;

public class StreamExtractor {
}
