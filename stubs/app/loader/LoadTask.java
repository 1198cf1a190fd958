// Stand-in for an ExoPlayer-internal load task (SDK internal).
package app.loader;

public class LoadTask {
}
