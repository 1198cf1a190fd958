// Stand-in for the Flurry SDK's internal native-crash event reporter.
package app.signals;

public interface EventReporter {
    void logEvent(int code, String message);

    void logException(int code, int severity, Throwable error);
}
