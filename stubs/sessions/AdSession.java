// Stand-in for an ads-SDK session with its state (ads-SDK internal that no served package holds).
package sessions;

public class AdSession {
    public final State state = new State();

    public static final class State {
        public int status;
    }
}
