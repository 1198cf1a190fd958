// Stand-in for the Google Mobile Ads SDK's internal message sink.
package ads;

public interface MessageSink {
    void onMessage(String message);
}
