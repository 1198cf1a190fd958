/*
 * Subclass of cw whose queue is a PriorityBlockingQueue of initial capacity 11 ordered by
 * PriorityComparator, timed in milliseconds; instance is a static slot for one shared manager.
 */
package app.reporting;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;

public final class HttpRequestManager extends com.flurry.sdk.cw<com.flurry.sdk.de> {

    public static HttpRequestManager instance;

    public HttpRequestManager() {
        super("HttpRequestManager", TimeUnit.MILLISECONDS, new PriorityBlockingQueue<>(11, new PriorityComparator()));
    }
}
