// Stand-in for datatransport's retry function (SDK internal).
package app.retry;

public interface RetryFunction {
    Object apply(Object input);
}
