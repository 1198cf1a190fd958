// Stand-in for the ads-SDK video renderer event listener (ads-SDK internal that no served package holds).
package app.signals;

public interface HandlerListener {
    void onProgress(String name, long start, long end);

    void onEvent(int count, long time);

    void onVideoSize(int width, int height, int rotation, float ratio);

    void onTimestamp(Object value, long time);
}
