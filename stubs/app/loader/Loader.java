// Stand-in for ExoPlayer's loader callback type (SDK internal shape).
package app.loader;

public final class Loader {
    public interface Callback {
    }
}
