// Stand-in for the Google Mobile Ads SDK's internal video event reporter.
package ads;

public interface VideoEventReporter {
    void reportException(String event, Exception error);

    void reportError(String event, Exception error);
}
