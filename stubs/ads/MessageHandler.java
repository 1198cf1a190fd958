// Stand-in for the Google Mobile Ads SDK's internal message handler.
package ads;

public interface MessageHandler {
    void handle(String message);
}
