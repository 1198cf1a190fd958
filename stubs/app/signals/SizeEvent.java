// Stand-in for an ads-SDK video size event posted to its listener (ads-SDK internal that no served package holds).
package app.signals;

import app.trending.DispatchWrapper;

public final class SizeEvent implements Runnable {
    private final DispatchWrapper dispatcher;
    private final int width;
    private final int height;
    private final int rotation;
    private final float ratio;

    public SizeEvent(DispatchWrapper dispatcher, int width, int height, int rotation, float ratio) {
        this.dispatcher = dispatcher;
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.ratio = ratio;
    }

    @Override
    public void run() {
        ((HandlerListener) dispatcher.second).onVideoSize(width, height, rotation, ratio);
    }
}
