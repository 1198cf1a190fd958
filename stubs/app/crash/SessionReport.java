// Stand-in for Crashlytics' report-with-session type (SDK internal).
package app.crash;

public interface SessionReport {
    String getSessionId();
}
