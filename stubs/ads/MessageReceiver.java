// Stand-in for the Google Mobile Ads SDK's internal message receiver.
package ads;

public interface MessageReceiver {
    void receive(String message);
}
